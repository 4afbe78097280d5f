/*
 * Gson-mapped result of a redeem call, holding a list of vehicles. Each vehicle carries an id, a
 * nested info block, type details and an optional color. Every field has @Expose, so a Gson built
 * to exclude unannotated fields still reads all of them.
 */
package com.lanvoza.model.domain.landalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat

data class LandalioRedeemResult(
    @Expose
    @SerializedName(value = "vehicles")
    val vehicles: List<Vehicle>
) {
    /**
     * The info block comes from the JSON key "scooter". Gson can leave the non-null properties
     * null when keys are missing.
     */
    data class Vehicle(
        @Expose
        @SerializedName(value = "vehicleId")
        val vehicleId: String,
        @Expose
        @SerializedName(value = "scooter")
        val scooter: VehicleInfo,
        @Expose
        @SerializedName(value = "vehicleType")
        val vehicleType: VehicleType,
        @Expose
        @SerializedName(value = "color")
        val color: String?
    ) {
        data class VehicleInfo(
            @Expose
            @SerializedName(value = "id")
            val id: String,
            @Expose
            @SerializedName(value = "statusId")
            val statusId: Int,
            @Expose
            @SerializedName(value = "manufacturingYear")
            val manufacturingYear: Int,
            @Expose
            @SerializedName(value = "totalOdo")
            val totalOdo: Double?
        ) {
            /**
             * Formats with at most one decimal digit and drops a trailing zero, so 1234.56 becomes
             * "1234.6" and 12.0 becomes "12". The separator follows the default locale, and the
             * result is null when totalOdo is null.
             */
            val displayTotalOdo: String? get() = totalOdo?.let {
                DecimalFormat("0.#").format(it)
            }
        }

        /**
         * Every field may be null. The "photos" key fills photoUrls, and vehicleCategory is
         * decoded through the enum's numeric SerializedName values.
         */
        data class VehicleType(
            @Expose
            @SerializedName(value = "name")
            val name: String?,
            @Expose
            @SerializedName(value = "brand")
            val brand: String?,
            @Expose
            @SerializedName(value = "model")
            val model: String?,
            @Expose
            @SerializedName(value = "photos")
            val photoUrls: List<String>?,
            @Expose
            @SerializedName(value = "vehicleCategory")
            val vehicleCategory: VehicleCategory?
        )
    }
}
