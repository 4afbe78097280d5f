/*
 * Gson request body for paying for a time plan. Every field carries @Expose, so it stays in the
 * JSON even when Gson is set to serialize only exposed fields.
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

/**
 * The two nullable ids are left out of the JSON when null under Gson's default settings, which
 * skip null fields.
 */
data class TimePlansTransRequestBody(

    @Expose
    @SerializedName("paymentType")
    val paymentType: Int,

    @Expose
    @SerializedName("amount")
    val amount: Int,

    @Expose
    @SerializedName("timePlanId")
    val timePlanId: String,

    @Expose
    @SerializedName("enableSubscription")
    val enableSubscription: Boolean,

    @Expose
    @SerializedName("recommendedDetailId")
    val recommendedDetailId: String?,

    @Expose
    @SerializedName("userTimePlanDiscountId")
    val userTimePlanDiscountId: String?
)
