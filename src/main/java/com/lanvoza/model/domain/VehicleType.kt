/*
 * Holds one vehicle type read from JSON by Gson, along with its nested pricing rates and luggage
 * counts. It also adds derived getters: a display title built from brand and name, and a license
 * type and category that fall back to VehicleType2.UNKNOWN when the JSON has no value.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lanvoza.model.domain.landalio.EnergyType
import history.VehicleType2

data class VehicleType(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("brand")
    val brand: String?,
    @Expose
    @SerializedName("photos")
    val photoUrls: List<String>?,
    @Expose
    @SerializedName("model")
    val model: String?,

    @Expose
    @SerializedName("licenseType")
    val _licenseType: VehicleType2?,

    @Expose
    @SerializedName("vehicleCategory")
    val _vehicleCategory: VehicleType2?,

    @Expose
    @SerializedName("seats")
    val seats: Int?,
    @Expose
    @SerializedName("availableCount")
    val availableCount: Int,
    @Expose
    @SerializedName("pricing")
    val pricing: Pricing,

    @Expose
    @SerializedName("luggage")
    val luggage: Luggage?,
    @Expose
    @SerializedName("energyType")
    val energyType: EnergyType?,
    @Expose
    @SerializedName("amount")
    val amount: Int,
) {

    data class Pricing(
        @Expose
        @SerializedName("hourlyRate")
        val hourlyRate: Double,
        @Expose
        @SerializedName("holidayHourlyRate")
        val holidayHourlyRate: Double,
        @Expose
        @SerializedName("odoRate")
        val odoRate: Double,
    )

    data class Luggage(
        @Expose
        @SerializedName("small")
        val small: Int,
        @Expose
        @SerializedName("large")
        val large: Int,
    )

    /**
     * Missing parts become empty strings, and trim drops the leftover space. For example, brand
     * "X" with a null name gives "X", and when both are null the result is empty.
     */
    val displayTitle: String get() {
        return "${brand ?: ""} ${name ?: ""}".trim()
    }

    /**
     * The raw field has its own name so that this property can keep the JSON key while exposing a
     * non-null value.
     */
    val licenseType: VehicleType2 get() {
        return _licenseType ?: VehicleType2.UNKNOWN
    }

    /**
     * Uses the same UNKNOWN fallback as licenseType, but as a function rather than a property.
     */
    fun getVehicleCategory(): VehicleType2 {
        return _vehicleCategory ?: VehicleType2.UNKNOWN
    }
}
