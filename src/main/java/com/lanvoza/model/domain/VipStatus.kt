/*
 * Holds a user's VIP state as read from JSON: a flag plus optional nested records for the
 * membership period, trip statistics, discount, subscription, plan and benefits. Each
 * @SerializedName fixes the JSON key Gson reads and writes, so a property can be renamed without
 * changing the wire format. @Parcelize generates the Parcelable code for the whole tree, which is
 * why every nested type must be Parcelable too.
 */
package com.lanvoza.model.domain

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class VipStatus(
    @Expose @SerializedName("isVipUser")
    val isVipUser: Boolean,

    @Expose @SerializedName("vipDiscount")
    val vipDiscount: VipDiscount?,

    @Expose @SerializedName("vip")
    val vip: Vip?,

    @Expose @SerializedName("statistic")
    val statistic: Statistic?,

    @Expose @SerializedName("subscription")
    val subscription: VipSubscription?,

    @Expose @SerializedName("plan")
    val plan: VipPlan?,

    @Expose @SerializedName("benefits")
    val benefits: Benefits?
) : Parcelable {

    /**
     * Membership window from beginAt to expireAt under the plan vipPlanId, with its own trip
     * count.
     */
    @Parcelize
    data class Vip(
        @Expose @SerializedName("vipPlanId")
        val vipPlanId: String,

        @Expose @SerializedName("beginAt")
        val beginAt: ZonedDateTime,

        @Expose @SerializedName("expireAt")
        val expireAt: ZonedDateTime,

        @Expose @SerializedName("tripCount")
        val tripCount: Int
    ) : Parcelable

    /**
     * Same shape as Vip but the window closes at endAt, under the JSON key "endAt" rather than
     * "expireAt".
     */
    @Parcelize
    data class Statistic(
        @Expose @SerializedName("beginAt")
        val beginAt: ZonedDateTime,

        @Expose @SerializedName("endAt")
        val endAt: ZonedDateTime,

        @Expose @SerializedName("tripCount")
        val tripCount: Int
    ) : Parcelable

    /**
     * vipTripDiscount is read from the JSON key "tripDiscountMap", so searches by property name
     * will not find the key.
     */
    @Parcelize
    data class Benefits(
        @Expose @SerializedName("tripDiscountMap")
        val vipTripDiscount: List<VipTripDiscount>,

        @Expose @SerializedName("durationVoucherAmount")
        val durationVoucherAmount: Int,

        @Expose @SerializedName("durationVoucherTitle")
        val durationVoucherTitle: String,

        @Expose @SerializedName("durationVoucherDescription")
        val durationVoucherDescription: String,

        @Expose @SerializedName("otherBenefits")
        val otherBenefits: List<VipOtherBenefits>,
    ) : Parcelable
}
