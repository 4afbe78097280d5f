/*
 * Gson annotations map each field of this rental record to its JSON key, and Parcelize lets the
 * record pass between Android components as a Parcelable. Computed properties turn nullable or raw
 * server fields into display-ready values: a status fallback, a point label and amount, a
 * formatted time range and a VIP flag.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import com.lanvoza.R
import com.lanvoza.model.entity.LuckyDrawPrize

import kotlinx.parcelize.Parcelize

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@Parcelize
data class RentDetail(
    @Expose @SerializedName("rentId")
    val rentId: String,
    @Expose @SerializedName("totalAmount")
    val totalAmount: Int,
    @Expose @SerializedName("returnAt")
    val returnAt: ZonedDateTime,
    @Expose @SerializedName("pricingBeginUTCAt")
    val pricingBeginUTCAt: ZonedDateTime,
    @Expose @SerializedName("scooterId")
    val scooterId: String,
    @Expose @SerializedName("vehicleModel")
    val vehicleModel: VehicleModel?,
    @Expose @SerializedName("rideDistance")
    val rideDistance: Double = -1.0,
    @Expose @SerializedName("totalRideMinutes")
    val totalRideMinutes: Int,
    @Expose @SerializedName("returnPhotoUrl")
    val returnPhotoUrl: String?,
    @Expose @SerializedName("planDetails")
    val planDetails: List<TimePlan>,
    @Expose @SerializedName("orderStatus")
    val _orderStatus: TransactionStatus?,
    @Expose @SerializedName("pointAmount")
    val pointAmount: Int?,
    @Expose @SerializedName("estimatedPointAmount")
    val estimatedPointAmount: Int?,
    @Expose @SerializedName("payways")
    val payways: List<PayWay> = ArrayList(),
    @Expose @SerializedName("hasCustomerReport")
    val hasCustomerReport: Boolean,
    @Expose @SerializedName("insuranceAmount")
    val insuranceAmount: Int?,
    @Expose @SerializedName("luckyDrawWinnings")
    val luckyDrawPrizes: List<LuckyDrawPrize> = ArrayList(),
    @Expose @SerializedName("orderAmount")
    val orderAmount: Int,
    @Expose @SerializedName("userVipStatisticId")
    val userVipStatisticId: String?,
    @Expose @SerializedName("swapRewards")
    val swapRewards: List<SwapReward>?,
    @Expose @SerializedName("orderId")
    val orderId: String
) : Parcelable {
    // A missing status becomes UNKNOWN, so callers never handle null here.
    val orderStatus: TransactionStatus
        get() = _orderStatus ?: TransactionStatus.UNKNOWN

    // The estimated label is chosen whenever estimatedPointAmount is non-null, regardless of
    // pointAmount.
    val pointAmountLabelRes: Int
        get() = if (estimatedPointAmount != null) R.string.r_estimated_reward_point else R.string.r_actual_reward_point

    // Formats each ZonedDateTime in its own zone, without conversion, as "yyyy/MM/dd HH:mm-HH:mm",
    // for example a start of 09:05 and a return of 10:40 give the start date followed by "
    // 09:05-10:40". Only the start date is printed.
    val rentDateInfo: String
        get() {
            val timeFormat = DateTimeFormatter.ofPattern("HH:mm")
            return buildString {
                append(DateTimeFormatter.ofPattern("yyyy/MM/dd").format(pricingBeginUTCAt))
                append(" ")
                append(timeFormat.format(pricingBeginUTCAt))
                append("-")
                append(timeFormat.format(returnAt))
            }
        }

    // Prefers the actual pointAmount and falls back to the estimate; yields null when both are
    // null.
    val rentPointAmount: Int?
        get() = pointAmount ?: estimatedPointAmount

    // Both null and an empty id count as non-VIP.
    val isVip: Boolean
        get() = !userVipStatisticId.isNullOrEmpty()

    // Each swap reward is an amount with a quantity; it is Parcelable so the list can be parceled
    // along with the outer object.
    @Parcelize
    data class SwapReward(
        @Expose @SerializedName("amount")
        val amount: Int,
        @Expose @SerializedName("quantity")
        val quantity: Int
    ) : Parcelable
}
