/*
 * Holds a polygon's points as LatLng values and makes them Parcelable. The points are written as
 * one typed list, which CREATOR reads back through LatLng.CREATOR.
 */
package com.lanvoza.model.domain

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

/**
 * A polygon's points in order, read from [[lat, lng], ...] by GeometryDeserializer.
 */
data class Geometry(
    val coordinates: List<LatLng>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(coordinates)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Geometry> {
            // A null list from the parcel becomes an empty list, so coordinates stays non-null
            // after unparcelling.
            override fun createFromParcel(parcel: Parcel): Geometry =
                Geometry(parcel.createTypedArrayList(LatLng.CREATOR) ?: ArrayList())

            override fun newArray(size: Int) = arrayOfNulls<Geometry>(size)
        }
    }
}
