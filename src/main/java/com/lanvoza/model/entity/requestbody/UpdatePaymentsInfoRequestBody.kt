package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName as c_2
import com.google.gson.annotations.Expose as ApiField

/**
 * Carries only the payment type as an Int; no range is checked here.
 */
data class UpdatePaymentsInfoRequestBody(

    @ApiField
    @c_2("paymentType")
    val paymentType: Int
)
