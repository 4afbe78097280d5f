package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName as c_2
import com.google.gson.annotations.Expose as ApiField

/**
 * Only enable is required; the plan id and payment type may be null.
 */
data class UpdateUserSubscriptionRequestBody(

    @ApiField
    @c_2("enable")
    val enable: Boolean,

    @ApiField
    @c_2("continueVipPlanId")
    val continueVipPlanId: String?,

    @ApiField
    @c_2("paymentType")
    val paymentType: Int?
)
