/*
 * Holds the VIP plan catalogue as one value, with regular and special plans, trip discounts,
 * duration voucher text and amount, other benefits and an optional discount. Gson fills it from
 * JSON using the keys in @SerializedName, and @Parcelize generates the Parcelable code so it can
 * pass between Android components.
 */
package com.lanvoza.model.domain

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only specialPlans and vipDiscount are declared nullable, so code that reads this object must
 * handle their absence. Every other property is typed non-null.
 */
@Parcelize
data class VipPlans(
    @Expose
    @SerializedName("specialPlans")
    val specialPlans: List<VipPlan>?,
    @Expose
    @SerializedName("plans")
    val plans: List<VipPlan>,
    @Expose
    @SerializedName("tripDiscountMap")
    val tripDiscountMap: List<VipTripDiscount>,
    @Expose
    @SerializedName("durationVoucherAmount")
    val durationVoucherAmount: Int,
    @Expose
    @SerializedName("durationVoucherTitle")
    val durationVoucherTitle: String,
    @Expose
    @SerializedName("durationVoucherDescription")
    val durationVoucherDescription: String,
    @Expose
    @SerializedName("otherBenefits")
    val otherBenefits: List<VipOtherBenefits>,
    @Expose
    @SerializedName("vipDiscount")
    val vipDiscount: VipDiscount?,
) : Parcelable
