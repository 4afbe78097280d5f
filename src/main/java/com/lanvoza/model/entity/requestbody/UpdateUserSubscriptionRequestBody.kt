/*
 * Gson body that turns a user's subscription on or off. continueVipPlanId and paymentType are
 * nullable, so a request that only sets enable can leave them null, and Gson's defaults then omit
 * them.
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

data class UpdateUserSubscriptionRequestBody(

    @Expose
    @SerializedName("enable")
    val enable: Boolean,

    @Expose
    @SerializedName("continueVipPlanId")
    val continueVipPlanId: String?,

    @Expose
    @SerializedName("paymentType")
    val paymentType: Int?
)
