/*
 * Holds a scooter's reported state (trunk open, power flag, battery quantity and a reason), which
 * Gson fills from JSON and which Android can pass between components as a Parcelable.
 * writeToParcel and CREATOR must handle the same four values in the same order.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ReturnScooterFallback(
    @Expose @SerializedName("scooter_trunk_open") val isTrunkOpen: Boolean,
    @Expose @SerializedName("power") val _power: Int,
    @Expose @SerializedName("batQty") val batteryQuantity: Int,
    @Expose @SerializedName("reason") val reason: String,
) : Parcelable {
    /**
     * This is true only when the power value is exactly 1, so 0, 2 or any other value all read as
     * off.
     */
    val isPowerOn: Boolean
        get() = _power == 1

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReturnScooterFallback> {
            // Reads values in the order writeToParcel wrote them. The trunk flag comes back as an
            // int where any nonzero value means open, and a null reason throws here.
            override fun createFromParcel(parcel: Parcel): ReturnScooterFallback {
                return ReturnScooterFallback(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ReturnScooterFallback?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isTrunkOpen) 1 else 0)
        dest.writeInt(_power)
        dest.writeInt(batteryQuantity)
        dest.writeString(reason)
    }
}
