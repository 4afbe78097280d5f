package com.lanvoza.model.domain.landalio

import app.landalio.filter.VehicleFilter
import java.time.LocalDateTime

/**
 * At 14:30:15 startAt becomes 14:40:15, not 14:30:15; seconds are kept. endAt tracks any startAt
 * passed in.
 */
data class LandalioSearchSetting(
    // Defaults to the next full ten minutes from now
    val startAt: LocalDateTime = LocalDateTime.now().let { it.plusMinutes((10L - (it.minute % 10))) },
    val endAt: LocalDateTime = startAt.plusHours(1L),
    val filter: VehicleFilter
)
