/*
 * Describes a vehicle model parsed by Gson and passed as a Parcelable; writeToParcel and
 * Creator.createFromParcel must keep the same field order.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import app.history.ScooterKind

import android.os.Parcel
import android.os.Parcelable

data class VehicleModel(
    @SerializedName("id") @Expose val _id: ScooterKind?,
    @SerializedName("userBatSwap") @Expose val userBatSwap: Boolean,
    @SerializedName("name") @Expose val name: String,
    @SerializedName("openTrunkAfterReturn") @Expose val openTrunkAfterReturn: Boolean,
) : Parcelable {

    /**
     * Callers get ScooterKind.UNKNOWN instead of null when the JSON had no id.
     */
    val id: ScooterKind
        get() {
            return _id ?: ScooterKind.UNKNOWN
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag tests _id, not id, so a missing id stays null after a round trip instead of
        // becoming UNKNOWN; in the else branch id.name equals _id.name.
        if (_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(id.name)
        }
        parcel.writeInt(if (userBatSwap) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(if (openTrunkAfterReturn) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleModel> = Creator()
    }

    class Creator : Parcelable.Creator<VehicleModel> {
        override fun createFromParcel(parcel: Parcel): VehicleModel {
            // A 0 flag yields a null _id without reading a string; name must be non-null because
            // of the !! assertion.
            return VehicleModel(
                if (parcel.readInt() == 0) null else ScooterKind.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<VehicleModel?> {
            return arrayOfNulls(size)
        }
    }
}
