/*
 * Discount kinds, which Gson reads and writes as lowercase amount or percent.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.SerializedName

enum class DiscountMode {
    @SerializedName("amount")
    AMOUNT,
    @SerializedName("percent")
    PERCENT
}
