/*
 * Holds the order id that Gson reads from an orderId JSON field.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LandalioPaymentInfo(
    @Expose
    @SerializedName("orderId")
    val orderId: String
)
