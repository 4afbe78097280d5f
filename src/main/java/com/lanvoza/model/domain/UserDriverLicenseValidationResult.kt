/*
 * Driver license validation result parsed by Gson, holding the scooter status and the list of
 * allowed vehicles, and passable between components as a Parcelable.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class UserDriverLicenseValidationResult(
        @Expose @SerializedName("scooterStatus") val scooterStatus: VehicleStatus,
        @Expose @SerializedName("allowedVehicles") val allowedVehicles: List<Vehicle>
) : Parcelable
