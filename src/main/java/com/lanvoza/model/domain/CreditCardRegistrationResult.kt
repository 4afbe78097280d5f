/*
 * Gson-mapped result carrying the payment URL returned when registering a card.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreditCardRegistrationResult(
    @Expose
    @SerializedName("paymentUrl")
    val paymentUrl: String
)
