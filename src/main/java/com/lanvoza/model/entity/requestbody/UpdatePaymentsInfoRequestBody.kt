package com.lanvoza.model.entity.requestbody

import G9.c_2
import api.ApiField

/**
 * Carries only the payment type as an Int; no range is checked here.
 */
data class UpdatePaymentsInfoRequestBody(

    @ApiField
    @c_2("paymentType")
    val paymentType: Int
)
