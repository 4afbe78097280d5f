package com.lanvoza.model.maprenderer

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2
import com.lanvoza.model.domain.Layer
import com.lanvoza.model.domain.Zone

data class MapArea(
    @JvmField val mapLayer: Layer,
    @JvmField val zone: Zone,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The layer is written before the zone, and the shared creator must read them back in this
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(mapLayer, flags)
        // The zone writes its own fields here with no class name in front, unlike writeParcelable
        // above.
        zone.writeToParcel(dest, flags)
    }

    companion object {

        // Shared creator; the index selects the type it builds
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<MapArea> = a_2(27) as Parcelable.Creator<MapArea>
    }
}
