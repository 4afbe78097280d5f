package com.lanvoza.model.domain

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only these two constants exist, so a when over DiscountMode needs just two branches.
 */
enum class DiscountMode {
    @c_2("amount")
    AMOUNT,
    @c_2("percent")
    PERCENT
}
