/*
 * Holds one status response for a scooter (result flag, time, battery, power, position, group,
 * remaining and ride distance, battery-swap flag), filled from JSON by Gson and passed between
 * Android components as a Parcelable. The display getters prefer the altered battery and distance
 * values over the raw ones. writeToParcel and Creator must use the same field order.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import java.text.DecimalFormat

data class KeyPageInfo(
        @field:Expose @field:SerializedName("result") val result: String,
        @field:Expose @field:SerializedName("time") val time: String,
        @field:Expose @field:SerializedName("bat_percent") val _batPercent: String,
        @field:Expose @field:SerializedName("altered_bat_percent") val _alteredBatPercent: String?,
        @field:Expose @field:SerializedName("power") val power: String,
        @field:Expose @field:SerializedName("lat") val lat: Double,
        @field:Expose @field:SerializedName("lng") val lng: Double,
        @field:Expose @field:SerializedName("scooter_group_id") val scooterGroupId: String,
        @field:Expose @field:SerializedName("distance_remaining") val _distanceRemaining: String,
        @field:Expose @field:SerializedName("altered_distance") val _alteredDistance: String?,
        @field:Expose @field:SerializedName("ride_distance") val rideDistance: String,
        @field:Expose @field:SerializedName("user_bat_swap") val userBatSwap: Boolean
) : Parcelable {

    // The altered value, when present, takes precedence over the raw one.
    val displayAvailableDistance: String
        get() = (DecimalFormat("0.#").format(
                (_alteredDistance ?: _distanceRemaining).toDouble()
        ))

    /**
     * Throws NumberFormatException unless the chosen string is a plain integer, so "85" works and
     * "85.5" fails.
     */
    val displayBatteryPercentage: Int
        get() = (_alteredBatPercent ?: _batPercent).toInt()

    fun getLatLng() = LatLng(lat, lng)

    /**
     * Only the exact lowercase string "success" counts; "Success" or "ok" yields false.
     */
    fun isRequestSuccess() = (result == "success")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so reordering either one corrupts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(result)
            writeString(time)
            writeString(_batPercent)
            writeString(_alteredBatPercent)
            writeString(power)
            writeDouble(lat)
            writeDouble(lng)
            writeString(scooterGroupId)
            writeString(_distanceRemaining)
            writeString(_alteredDistance)
            writeString(rideDistance)
            // Parcel has no boolean writer here, so the flag goes out as 1 or 0 and is read back
            // as non-zero.
            writeInt(if (userBatSwap) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<KeyPageInfo> {
        override fun createFromParcel(parcel: Parcel): KeyPageInfo {
            // The two altered fields may be null and are read without !!, while a null in any
            // other string field throws NullPointerException.
            return KeyPageInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<KeyPageInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<KeyPageInfo> = Creator()
    }

}
