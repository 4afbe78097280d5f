/*
 * LandalioFilter holds optional search criteria: vehicle categories, energy types, seat types and
 * model names. It is passed through Android Parcels. A null list means the criterion was not
 * given, and the parcel format keeps that apart from an empty list. @Keep stops code shrinking
 * from removing or renaming the class.
 */
package com.lanvoza.model.domain.landalio

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Landalio 搜尋過濾器
 */
@Keep
data class LandalioFilter(
    val vehicleCategories: List<VehicleCategory>? = null,
    val energyTypes: List<EnergyType>? = null,
    val seatsTypes: List<SeatsType>? = null,
    val models: List<String>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Each nullable list is prefixed with a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (vehicleCategories == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(vehicleCategories.size)
            // Enum constants are written by their Kotlin name rather than by raw, so that valueOf
            // can restore them; an empty list writes 1 and then 0.
            vehicleCategories.forEach { writeString(it.name) }
        }
        if (energyTypes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(energyTypes.size)
            energyTypes.forEach { writeString(it.name) }
        }
        if (seatsTypes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(seatsTypes.size)
            seatsTypes.forEach { writeString(it.name) }
        }
        // writeStringList records null by itself, so models needs no presence flag, and
        // createStringArrayList gives null back for it.
        writeStringList(models)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LandalioFilter> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Named arguments are evaluated in the order they are written, which matches the
                // write order: the flag, then the size, then the names for each list.
                LandalioFilter(
                    vehicleCategories = if (readInt() == 0) null else arrayListOf<VehicleCategory>().apply {
                        repeat(readInt()) {
                            add(VehicleCategory.valueOf(readString()!!))
                        }
                    },
                    energyTypes = if (readInt() == 0) null else arrayListOf<EnergyType>().apply {
                        repeat(readInt()) {
                            add(EnergyType.valueOf(readString()!!))
                        }
                    },
                    seatsTypes = if (readInt() == 0) null else arrayListOf<SeatsType>().apply {
                        repeat(readInt()) {
                            add(SeatsType.valueOf(readString()!!))
                        }
                    },
                    models = createStringArrayList()
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<LandalioFilter>(size)
        }
    }
}
