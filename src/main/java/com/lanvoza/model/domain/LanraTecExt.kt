/*
 * Formats the time since a LanraTec's updatedAt as a localized string in minutes, hours or days.
 */
package com.lanvoza.model.domain

import android.content.Context

import com.lanvoza.R

import java.time.Duration
import java.time.ZonedDateTime

fun LanraTec.getLastUpdatedTimeAgoMessage(context: Context): String {
    val now = ZonedDateTime.now()
    val duration = Duration.between(updatedAt, now)
    val minutes = duration.toMinutes()
    val hours = duration.toHours()
    val days = duration.toDays()
    // Each unit is truncated, so 90 minutes shows 1 hour and 36 hours shows 1 day; an updatedAt in
    // the future gives negative minutes and the under-one-minute text.
    return when {
        minutes < 1 -> context.getString(R.string.bike_battery_station_less_than_one_minute)
        minutes < 60 -> context.getString(R.string.bike_battery_station_minutes, minutes)
        hours < 24 -> context.getString(R.string.bike_battery_station_hours, hours)
        else -> context.getString(R.string.bike_battery_station_days, days)
    }
}
