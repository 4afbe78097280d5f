/*
 * Request body for a VIP purchase, mapped to JSON through the Gson annotations: a required
 * subscription holding the payment type, plus an optional discount with an id, a DiscountMode and
 * an integer discount.
 */
package com.lanvoza.model.entity.requestbody

import com.lanvoza.model.domain.DiscountMode
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * vipDiscount is nullable, so a purchase can be built with no discount at all.
 */
data class VipPurchaseRequestBody(
    @field:[Expose SerializedName("subscription")]
    val subscription: Subscription,
    @field:[Expose SerializedName("vipDiscount")]
    val vipDiscount: VipDiscount?,
) {

    data class Subscription(
        @field:[Expose SerializedName("paymentType")]
        val paymentType: Int,
    )

    data class VipDiscount(
        @field:[Expose SerializedName("id")]
        val id: String,
        @field:[Expose SerializedName("discountMode")]
        val discountMode: DiscountMode,
        @field:[Expose SerializedName("discount")]
        val discount: Int,
    )
}
