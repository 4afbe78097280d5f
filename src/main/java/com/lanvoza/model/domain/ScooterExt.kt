/*
 * Turns a scooter's battery percentage, battery-swap mode, rental mode and power state into
 * drawable icons and localized messages, and turns pin tags into tag icons. Each function only
 * reads Scooter fields and checks its ranges in order, taking the first match.
 */
package com.lanvoza.model.domain

import android.content.Context
import androidx.annotation.DrawableRes
import com.lanvoza.R

/**
 * Battery percentages below this threshold can trigger a low-battery warning in
 * getBatteryErrorMessage.
 */
private const val LOW_BATTERY_WARNING_THRESHOLD = 30
private const val LOW_BATTERY_WARNING_30 = 30
private const val LOW_BATTERY_WARNING_20 = 20
private const val LOW_BATTERY_WARNING_0 = 0

fun Scooter.getBatteryIconRes(): Int {
    return if (userBatSwap) {
        // With user battery swap, a value of 2 to 24 shows the 5% icon, 0 or 1 shows the empty
        // icon, and negative values fall through to the swap-empty icon.
        when (batPercent) {
            in 101..Int.MAX_VALUE -> R.drawable.ic_choose_point_battery_good
            in 75..100 -> R.drawable.ic_battery_75
            in 50..74 -> R.drawable.ic_battery_50
            in 25..49 -> R.drawable.ic_battery_25
            in 2..24 -> R.drawable.ic_battery_5
            in 0..1 -> R.drawable.ic_battery_0
            else -> R.drawable.ic_choose_point_battery_swap_empty
        }
    } else {
        // Without user battery swap, a value of 2 to 24 already shows the empty icon, and anything
        // below 2 shows the swap-empty icon.
        when (batPercent) {
            in 101..Int.MAX_VALUE -> R.drawable.ic_choose_point_battery_good
            in 75..100 -> R.drawable.ic_battery_75
            in 50..74 -> R.drawable.ic_battery_50
            in 25..49 -> R.drawable.ic_battery_25
            in 2..24 -> R.drawable.ic_battery_0
            else -> R.drawable.ic_choose_point_battery_swap_empty
        }
    }
}

fun Scooter.getBatteryMessage(context: Context): String {
    // On-demand rentals show the exact percentage through a format string, while other rentals
    // show a coarse band.
    if (isOnDemandRent) {
        return context.getString(R.string.rent_battery_range_format, batPercent)
    }
    // Values of 1 or below fall through to the empty message.
    val message = when (batPercent) {
        in 50..100 -> context.getString(R.string.rent_battery_range_good)
        in 25..49 -> context.getString(R.string.rent_battery_range_medium)
        in 2..24 -> context.getString(R.string.rent_battery_range_low)
        else -> context.getString(R.string.rent_battery_range_empty)
    }
    return message
}

/**
 * Returns null unless the scooter is not in swap mode, is powered on and is below 30%.
 */
fun Scooter.getBatteryErrorMessage(context: Context): String? {
    if (userBatSwap) return null
    if (powerStatus != Scooter.PowerStatus.POWER_ON) return null
    if (batPercent >= LOW_BATTERY_WARNING_THRESHOLD) return null
    // For example, 25 gives the 30% hint (range 21 to 30, effectively 21 to 29), 15 gives the
    // general hint (range 1 to 20), 0 gives the zero hint, and negatives give null.
    return when (batPercent) {
        in LOW_BATTERY_WARNING_20 + 1..LOW_BATTERY_WARNING_30 -> {
            context.getString(R.string.rent_low_battery_hint_30)
        }

        in LOW_BATTERY_WARNING_0 + 1..LOW_BATTERY_WARNING_20 -> {
            context.getString(R.string.rent_low_battery_hint)
        }

        LOW_BATTERY_WARNING_0 -> {
            context.getString(R.string.rent_low_battery_hint_0)
        }

        else -> {
            null
        }
    }
}

/**
 * Only RedTag and HasSwapReward have icons. Every other tag yields null, so callers must handle a
 * missing icon.
 */
val Scooter.PinTag.pinTagIcon: Int?
    @DrawableRes
    get() {
        return when (this) {
            Scooter.PinTag.RedTag -> R.drawable.ic_point_tag_red
            Scooter.PinTag.HasSwapReward -> R.drawable.ic_point_tag_reward
            else -> null
        }
    }
