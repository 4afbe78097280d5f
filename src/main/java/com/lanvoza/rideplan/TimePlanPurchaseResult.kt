/*
 * Parcelable record of a time-plan purchase's title, freeKm and useEndAt, so it can pass through
 * Bundles and Intents.
 */
package com.lanvoza.rideplan

import android.os.Parcelable
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimePlanPurchaseResult(
    val title: String,
    val freeKm: Int,
    val useEndAt: ZonedDateTime,
) : Parcelable
