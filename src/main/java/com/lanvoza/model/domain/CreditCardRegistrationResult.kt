package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Carries only the payment URL string; it is not parsed or checked here.
 */
data class CreditCardRegistrationResult(
    @a_2
    @c_2("paymentUrl")
    val paymentUrl: String
)
