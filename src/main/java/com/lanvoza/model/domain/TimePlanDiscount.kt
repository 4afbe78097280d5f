/*
 * Describes a time-plan discount as parsed by Gson, with its usage window and value. Derived
 * properties format the timestamps for display and turn the raw discount into a locale-dependent
 * number. isExpired and isFuture compare the window against the current clock on every call.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.time.ZonedDateTime

import java.util.Locale

import app.util.formatDateTime

data class TimePlanDiscount(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("ids") val ids: List<String>?,
        @Expose @SerializedName("title") val title: String,
        @Expose @SerializedName("description") val description: String,
        @Expose @SerializedName("quantity") val quantity: Int?,
        @Expose @SerializedName("useBeginAt") val useBeginAt: ZonedDateTime?,
        @Expose @SerializedName("usedAt") val usedAt: ZonedDateTime?,
        @Expose @SerializedName("expiredAt") val expiredAt: ZonedDateTime,
        @Expose @SerializedName("discountMode") val discountMode: DiscountMode,
        @Expose @SerializedName("discount") val discount: Int,
        @Expose @SerializedName("allowTimePlans") val allowTimePlans: List<AllowTimePlan>?
) {
    val expiredAtText: String
        get() = expiredAt.formatDateTime()

    // Chinese locale shows the paid share (e.g. 85 or 8 for 80), other locales the percentage off.
    val formattedDiscount: Int
        get() {
            return if (Locale.getDefault().language == Locale.CHINESE.language) {
                // For example, 85 stays 85, while 80 has a zero remainder, so takeIf gives null
                // and 80 / 10 yields 8.
                discount.takeIf { it % 10 != 0 } ?: discount / 10
            } else {
                // Outside Chinese, 85 becomes 15.
                100 - discount
            }
        }

    val useBeginAtText: String?
        get() = useBeginAt?.let {
            it.formatDateTime()
        }

    val usedAtText: String?
        get() = usedAt?.let {
            it.formatDateTime()
        }

    fun isExpired(): Boolean {
        // Returns false at the exact instant of expiredAt and true only strictly after it.
        return ZonedDateTime.now().isAfter(expiredAt)
    }

    fun isFuture(): Boolean {
        // A missing start time counts as already begun, so null gives false.
        return useBeginAt?.isAfter(ZonedDateTime.now()) ?: false
    }

    enum class DiscountMode {
        @SerializedName("0") AMOUNT,
        @SerializedName("1") PERCENT
    }
}
