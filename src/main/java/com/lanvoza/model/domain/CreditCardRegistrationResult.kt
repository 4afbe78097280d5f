package com.lanvoza.model.domain

import G9.a_2
import G9.c_2

/**
 * Carries only the payment URL string; it is not parsed or checked here.
 */
data class CreditCardRegistrationResult(
    @a_2
    @c_2("paymentUrl")
    val paymentUrl: String
)
