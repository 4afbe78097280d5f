package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps a single VehicleStatus value.
 */
data class CheckCarStatusResult(
        @a_2
        @c_2("carStatus")
        val carStatus: VehicleStatus
)
