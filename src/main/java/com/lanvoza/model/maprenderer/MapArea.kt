/*
 * Pairs a map Layer with a Zone so the pair can travel inside a Parcel, with the layer written
 * first and the zone second.
 */
package com.lanvoza.model.maprenderer

import android.os.Parcel
import android.os.Parcelable
import com.lanvoza.model.domain.Layer
import com.lanvoza.model.domain.Zone

data class MapArea(
    @JvmField val mapLayer: Layer,
    @JvmField val zone: Zone,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(mapLayer, flags)
        // The zone is written with its own writeToParcel, without the class tag that
        // writeParcelable adds, so it can only be read back with Zone.CREATOR right after the
        // layer.
        zone.writeToParcel(dest, flags)
    }

    companion object {

        // Shared creator; the index selects the type it builds
        @JvmField
        val CREATOR: Parcelable.Creator<MapArea> = object : Parcelable.Creator<MapArea> {
            // Reads in write order; the !! throws if a null layer was written.
            override fun createFromParcel(source: Parcel): MapArea = MapArea(
                source.readParcelable(Layer::class.java.classLoader)!!,
                Zone.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<MapArea?> = arrayOfNulls(size)
        }
    }
}
