package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName as c_2
import com.google.gson.annotations.Expose as ApiField

/**
 * The last two ids are nullable; every other field has no default and must always be supplied.
 */
data class TimePlansTransRequestBody(

    @ApiField
    @c_2("paymentType")
    val paymentType: Int,

    @ApiField
    @c_2("amount")
    val amount: Int,

    @ApiField
    @c_2("timePlanId")
    val timePlanId: String,

    @ApiField
    @c_2("enableSubscription")
    val enableSubscription: Boolean,

    @ApiField
    @c_2("recommendedDetailId")
    val recommendedDetailId: String?,

    @ApiField
    @c_2("userTimePlanDiscountId")
    val userTimePlanDiscountId: String?
)
