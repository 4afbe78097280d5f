/*
 * Holds one rental page payload as a tree of immutable data classes that Gson fills from JSON and
 * Android passes between components as Parcelable values. The root keeps trip figures and the rent
 * id, and nests a reservation plus the vehicle, whose scooter box message carries battery level
 * and coordinates. Each @SerializedName repeats the Kotlin property name, so JSON keys match
 * property names, and @Expose keeps every field in when Gson skips unexposed fields.
 */
package com.lanvoza.model.domain

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class PelveVoPageInfo(
    @Expose
    @SerializedName("timeSec")
    val timeSec: Int?,

    @Expose
    @SerializedName("distanceRemainKm")
    val distanceRemainKm: Int,

    @Expose
    @SerializedName("distanceTraveledKm")
    val distanceTraveledKm: Int,

    @Expose
    @SerializedName("isLowBat")
    val isLowBat: Boolean?,

    @Expose
    @SerializedName("rentId")
    val rentId: String,

    @Expose
    @SerializedName("reservation")
    val reservation: Reservation,

    @Expose
    @SerializedName("vehicle")
    val vehicle: Vehicle
) : Parcelable {
    @Parcelize
    data class Vehicle(
        @Expose
        @SerializedName("id")
        val id: String?,

        @Expose
        @SerializedName("scooter")
        val scooter: Scooter,

        @Expose
        @SerializedName("vehicleType")
        val vehicleType: VehicleType
    ) : Parcelable {
        @Parcelize
        data class Scooter(
            @Expose
            @SerializedName("id")
            val id: String,

            @Expose
            @SerializedName("scooterGroupId")
            val scooterGroupId: String?,

            @Expose
            @SerializedName("box")
            val box: Box
        ) : Parcelable {
            @Parcelize
            data class Box(
                @Expose
                @SerializedName("message")
                val message: Message
            ) : Parcelable {
                /**
                 * Battery percent, latitude and longitude are each nullable on their own, so a
                 * usable position needs both lat and lng checked, not just one.
                 */
                @Parcelize
                data class Message(
                    @Expose
                    @SerializedName("batPercent")
                    val batPercent: Int?,

                    @Expose
                    @SerializedName("lat")
                    val lat: Double?,

                    @Expose
                    @SerializedName("lng")
                    val lng: Double?
                ) : Parcelable
            }
        }

        @Parcelize
        data class VehicleType(
            @Expose
            @SerializedName("id")
            val id: String,

            @Expose
            @SerializedName("photo")
            val photo: String?,

            @Expose
            @SerializedName("color")
            val color: String?,

            @Expose
            @SerializedName("displacement")
            val displacement: Int?
        ) : Parcelable {
            enum class ExtraCommand {
                @SerializedName("lock")
                LOCK,
                @SerializedName("unlock")
                UNLOCK,
                @SerializedName("flash")
                FLASH
            }
        }
    }

    /**
     * Parcelize stores the ZonedDateTime start and end as serializable values, since that type has
     * no Parcelable form of its own.
     */
    @Parcelize
    data class Reservation(
        @Expose
        @SerializedName("id")
        val id: String,

        @Expose
        @SerializedName("startAt")
        val startAt: ZonedDateTime,

        @Expose
        @SerializedName("endAt")
        val endAt: ZonedDateTime,

        @Expose
        @SerializedName("status")
        val status: Int
    ) : Parcelable
}
