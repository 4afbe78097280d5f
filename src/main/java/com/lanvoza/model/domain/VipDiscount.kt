/*
 * Describes one discount for a user, with Gson filling the fields from the JSON keys named in each
 * SerializedName annotation. It is also Parcelable by hand: writeToParcel writes the fields in a
 * fixed order, and CREATOR reads them back in that same order. Any field added, removed or
 * reordered must be changed in both places at once. A missing or unmatched "source" leaves _source
 * null, and the source property turns that into UNKNOWN.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class VipDiscount(
    @field:Expose
    @field:SerializedName("id")
    val id: String,

    @field:Expose
    @field:SerializedName("source")
    val _source: VipDiscount.Source?,

    @field:Expose
    @field:SerializedName("discount")
    val discount: Int,

    @field:Expose
    @field:SerializedName("discountMode")
    val discountMode: DiscountMode,

    @field:Expose
    @field:SerializedName("countdown")
    val countdown: Int,

    @field:Expose
    @field:SerializedName("endAt")
    val endAt: ZonedDateTime,

    @field:Expose
    @field:SerializedName("allowVipPlanIds")
    val allowVipPlanIds: List<String>?,

    @field:Expose
    @field:SerializedName("usedVoucher")
    val usedVoucher: Int,

    @field:Expose
    @field:SerializedName("addTripCount")
    val addTripCount: Int,
) : Parcelable {

    /**
     * UNKNOWN has no SerializedName, so JSON only matches it through the literal constant name;
     * callers reach it mostly through the null fallback in source.
     */
    enum class Source {
        @SerializedName("ReturnScooter") RETURN_SCOOTER,
        @SerializedName("PromotionCode") PROMOTION_CODE,
        @SerializedName("ReturnDiscount") RETURN_DISCOUNT,
        @SerializedName("TPASS") TPASS,
        UNKNOWN,
    }

    /**
     * Returns UNKNOWN when _source is null, for example when the JSON has no "source" key.
     */
    val source: Source
        get() = _source ?: Source.UNKNOWN

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A 1/0 presence flag goes before the name so createFromParcel can restore null; the
        // Kotlin constant name (e.g. RETURN_SCOOTER), not the JSON name, is stored for
        // Source.valueOf.
        if (_source != null) {
            parcel.writeInt(1)
            parcel.writeString(_source.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(discount)
        parcel.writeString(discountMode.name)
        parcel.writeInt(countdown)
        // ZonedDateTime goes through Java serialization, and createFromParcel casts it back.
        parcel.writeSerializable(endAt)
        // A null list is written as null, and createStringArrayList returns null for it, so the
        // field stays nullable across the round trip.
        parcel.writeStringList(allowVipPlanIds)
        parcel.writeInt(usedVoucher)
        parcel.writeInt(addTripCount)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VipDiscount> = object : Parcelable.Creator<VipDiscount> {
            // The reads mirror writeToParcel step for step; the !! on id and discountMode relies
            // on those strings always having been written non-null.
            override fun createFromParcel(parcel: Parcel) = VipDiscount(
                id = parcel.readString()!!,
                _source = if (parcel.readInt() == 0) null else Source.valueOf(parcel.readString()!!),
                discount = parcel.readInt(),
                discountMode = DiscountMode.valueOf(parcel.readString()!!),
                countdown = parcel.readInt(),
                endAt = parcel.readSerializable() as ZonedDateTime,
                allowVipPlanIds = parcel.createStringArrayList(),
                usedVoucher = parcel.readInt(),
                addTripCount = parcel.readInt(),
            )
            override fun newArray(size: Int): Array<VipDiscount?> = arrayOfNulls(size)
        }
    }
}
