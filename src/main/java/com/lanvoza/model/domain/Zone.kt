/*
 * Zone describes a map zone with display text, border and fill colours, and a list of polygon
 * geometries. Gson fills it from JSON keys such as desc. It also travels between Android
 * components as a Parcelable. writeToParcel and createFromParcel must handle the fields in exactly
 * the same order, because a Parcel stores no field names.
 */
package com.lanvoza.model.domain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Zone(
    @Expose
    @SerializedName("id")
    val id: Int,

    @Expose
    @SerializedName("name")
    val name: String,

    @Expose
    @SerializedName("title")
    val title: String,

    @Expose
    @SerializedName("desc")
    val description: String,

    @Expose
    @SerializedName("polygonsBorderColor")
    val polygonsBorderColor: String,

    @Expose
    @SerializedName("polygonsFilledColor")
    val polygonsFilledColor: String,

    @Expose
    @SerializedName("polygons")
    val polygons: List<Geometry>
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Polygons go last, as a count followed by each Geometry's own payload; for example, two
     * polygons write 2 and then two Geometry records.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(name)
        writeString(title)
        writeString(description)
        writeString(polygonsBorderColor)
        writeString(polygonsFilledColor)
        writeInt(polygons.size)
        polygons.forEach { it.writeToParcel(this, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Zone> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Zone(
                    id = readInt(),
                    name = readString()!!,
                    title = readString()!!,
                    description = readString()!!,
                    polygonsBorderColor = readString()!!,
                    polygonsFilledColor = readString()!!,
                    polygons = arrayListOf<Geometry>().apply {
                        // Reads the count written before the polygons, then decodes that many
                        // Geometry records in turn from the same parcel.
                        repeat(readInt()) {
                            add(Geometry.CREATOR.createFromParcel(this@with))
                        }
                    }
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<Zone>(size)
        }
    }
}
