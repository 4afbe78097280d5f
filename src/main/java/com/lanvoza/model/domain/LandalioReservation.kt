/*
 * Models a reservation as Gson reads it, with nested vehicle details. The status getter turns a
 * null _status into RentalStatus.UNKNOWN, so callers of the status extensions always get a
 * non-null value.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import history.RentalStatus

import java.time.ZonedDateTime

data class LandalioReservation(
    @Expose
    @SerializedName("id")
    val id: String,

    @Expose
    @SerializedName("vehicleType")
    val vehicleType: VehicleType,

    @Expose
    @SerializedName("createdAt")
    val createdAt: ZonedDateTime,

    @Expose
    @SerializedName("startAt")
    val startAt: ZonedDateTime,

    @Expose
    @SerializedName("endAt")
    val endAt: ZonedDateTime?,

    @Expose
    @SerializedName("tourArea")
    val tourArea: String,

    @Expose
    @SerializedName("total")
    val total: Double,

    @Expose
    @SerializedName("status")
    val _status: RentalStatus?,

    @Expose
    @SerializedName("reservationType")
    val reservationType: Int
) {
    /**
     * Gson leaves _status null when the status field is absent or null, so this fallback keeps
     * status non-null.
     */
    val status
        get() = _status ?: RentalStatus.UNKNOWN

    /**
     * Only id is non-null; callers must handle a null name, brand, photos list, model or category.
     */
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
        @SerializedName("vehicleCategory")
        val vehicleCategory: Int?,

        )
}
