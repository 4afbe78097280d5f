package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

import android.os.Parcelable

import com.lanvoza.R
import com.lanvoza.model.entity.LuckyDrawPrize

import kotlinx.parcelize.Parcelize

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@Parcelize
data class RentDetail(
    @a_2 @c_2("rentId")
    val rentId: String,
    @a_2 @c_2("totalAmount")
    val totalAmount: Int,
    @a_2 @c_2("returnAt")
    val returnAt: ZonedDateTime,
    @a_2 @c_2("pricingBeginUTCAt")
    val pricingBeginUTCAt: ZonedDateTime,
    @a_2 @c_2("scooterId")
    val scooterId: String,
    @a_2 @c_2("vehicleModel")
    val vehicleModel: VehicleModel?,
    @a_2 @c_2("rideDistance")
    val rideDistance: Double = -1.0,
    @a_2 @c_2("totalRideMinutes")
    val totalRideMinutes: Int,
    @a_2 @c_2("returnPhotoUrl")
    val returnPhotoUrl: String?,
    @a_2 @c_2("planDetails")
    val planDetails: List<TimePlan>,
    @a_2 @c_2("orderStatus")
    val _orderStatus: TransactionStatus?,
    @a_2 @c_2("pointAmount")
    val pointAmount: Int?,
    @a_2 @c_2("estimatedPointAmount")
    val estimatedPointAmount: Int?,
    @a_2 @c_2("payways")
    val payways: List<PayWay> = ArrayList(),
    @a_2 @c_2("hasCustomerReport")
    val hasCustomerReport: Boolean,
    @a_2 @c_2("insuranceAmount")
    val insuranceAmount: Int?,
    @a_2 @c_2("luckyDrawWinnings")
    val luckyDrawPrizes: List<LuckyDrawPrize> = ArrayList(),
    @a_2 @c_2("orderAmount")
    val orderAmount: Int,
    @a_2 @c_2("userVipStatisticId")
    val userVipStatisticId: String?,
    @a_2 @c_2("swapRewards")
    val swapRewards: List<SwapReward>?,
    @a_2 @c_2("orderId")
    val orderId: String
) : Parcelable {
    /**
     * A missing status becomes UNKNOWN, so callers never handle null.
     */
    val orderStatus: TransactionStatus
        get() = _orderStatus ?: TransactionStatus.UNKNOWN

    /**
     * The label depends only on whether estimatedPointAmount is present, not on pointAmount.
     */
    val pointAmountLabelRes: Int
        get() = if (estimatedPointAmount != null) R.string.r_estimated_reward_point else R.string.r_actual_reward_point

    val rentDateInfo: String
        get() {
            // The date comes only from pricingBeginUTCAt, and each value is formatted in the zone
            // it already carries, with no conversion. A ride from 23:50 to 00:10 reads "<begin
            // date> 23:50-00:10".
            val timeFormat = DateTimeFormatter.ofPattern("HH:mm")
            return buildString {
                append(DateTimeFormatter.ofPattern("yyyy/MM/dd").format(pricingBeginUTCAt))
                append(" ")
                append(timeFormat.format(pricingBeginUTCAt))
                append("-")
                append(timeFormat.format(returnAt))
            }
        }

    /**
     * Actual points take precedence over the estimate. This is null when neither is set.
     */
    val rentPointAmount: Int?
        get() = pointAmount ?: estimatedPointAmount

    /**
     * An empty id counts as non-VIP, the same as null.
     */
    val isVip: Boolean
        get() = !userVipStatisticId.isNullOrEmpty()

    @Parcelize
    data class SwapReward(
        @a_2 @c_2("amount")
        val amount: Int,
        @a_2 @c_2("quantity")
        val quantity: Int
    ) : Parcelable
}
