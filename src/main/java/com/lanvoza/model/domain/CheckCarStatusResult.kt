/*
 * Gson-mapped result holding the vehicle status read from the carStatus key.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckCarStatusResult(
        @Expose
        @SerializedName("carStatus")
        val carStatus: VehicleStatus
)
