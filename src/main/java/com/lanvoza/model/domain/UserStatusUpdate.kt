/*
 * Carries a status code and the allowed vehicles, read from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel writes userStatus, then the list size, then
 * each Vehicle name, and Creator reads them back in that same order.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class UserStatusUpdate(
    @SerializedName("userStatus") @Expose val userStatus: Int,
    @SerializedName("allowedVehicles") @Expose val allowedVehicles: List<Vehicle>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userStatus)
        parcel.writeInt(allowedVehicles.size)
        for (vehicle in allowedVehicles) {
            parcel.writeString(vehicle.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserStatusUpdate> = Creator()
    }

    class Creator : Parcelable.Creator<UserStatusUpdate> {
        override fun createFromParcel(parcel: Parcel): UserStatusUpdate {
            return UserStatusUpdate(
                parcel.readInt(),
                mutableListOf<Vehicle>().apply {
                    // Reads exactly as many names as the count written; a name missing from
                    // Vehicle makes valueOf throw.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(Vehicle.valueOf(parcel.readString()!!))
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<UserStatusUpdate?> {
            return arrayOfNulls(size)
        }
    }

}
