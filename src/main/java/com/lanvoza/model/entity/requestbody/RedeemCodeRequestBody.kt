/*
 * Carries one promotion code string, sent as the JSON field "promotionCode".
 */
package com.lanvoza.model.entity.requestbody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RedeemCodeRequestBody(
    @Expose
    @SerializedName("promotionCode")
    val promotionCode: String
)
