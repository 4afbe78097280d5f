package com.lanvoza.model.domain

import G9.a_2
import G9.c_2

/**
 * Wraps a single VehicleStatus value.
 */
data class CheckCarStatusResult(
        @a_2
        @c_2("carStatus")
        val carStatus: VehicleStatus
)
