package com.lanvoza.model.entity.requestbody

import com.lanvoza.model.domain.DiscountMode
import com.google.gson.annotations.Expose as ApiField
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys come from the SerializedName values, so renaming a Kotlin property leaves the
 * request body unchanged.
 */
data class VipPurchaseRequestBody(
    @field:[ApiField SerializedName("subscription")]
    val subscription: Subscription,
    @field:[ApiField SerializedName("vipDiscount")]
    val vipDiscount: VipDiscount?,
) {

    data class Subscription(
        @field:[ApiField SerializedName("paymentType")]
        val paymentType: Int,
    )

    data class VipDiscount(
        @field:[ApiField SerializedName("id")]
        val id: String,
        @field:[ApiField SerializedName("discountMode")]
        val discountMode: DiscountMode,
        @field:[ApiField SerializedName("discount")]
        val discount: Int,
    )
}
