/*
 * Gson maps JSON "1", "2" and "3" to BIKE, SCOOTER and CAR; raw and declaration order play no part
 * in that.
 */
package com.lanvoza.model.domain.landalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class VehicleCategory(val raw: String) {
    @Expose
    @SerializedName("2")
    SCOOTER("scooter"),
    @Expose
    @SerializedName("3")
    CAR("car"),
    @Expose
    @SerializedName("1")
    BIKE("bike")
}
