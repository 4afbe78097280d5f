package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class VipDiscount(
    @field:a_2
    @field:c_2("id")
    val id: String,

    @field:a_2
    @field:c_2("source")
    val _source: VipDiscount.Source?,

    @field:a_2
    @field:c_2("discount")
    val discount: Int,

    @field:a_2
    @field:c_2("discountMode")
    val discountMode: DiscountMode,

    @field:a_2
    @field:c_2("countdown")
    val countdown: Int,

    @field:a_2
    @field:c_2("endAt")
    val endAt: ZonedDateTime,

    @field:a_2
    @field:c_2("allowVipPlanIds")
    val allowVipPlanIds: List<String>?,

    @field:a_2
    @field:c_2("usedVoucher")
    val usedVoucher: Int,

    @field:a_2
    @field:c_2("addTripCount")
    val addTripCount: Int,
) : Parcelable {

    enum class Source {
        @c_2("ReturnScooter") RETURN_SCOOTER,
        @c_2("PromotionCode") PROMOTION_CODE,
        @c_2("ReturnDiscount") RETURN_DISCOUNT,
        @c_2("TPASS") TPASS,
        UNKNOWN,
    }

    /**
     * A missing source reads as UNKNOWN, so callers of this property never see null.
     */
    val source: Source
        get() = _source ?: Source.UNKNOWN

    override fun describeContents() = 0

    /**
     * Fields are written in exactly the order createFromParcel reads them, so reordering or adding
     * a field on one side only misaligns every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A 1/0 flag comes before the name, so a null source round-trips as null rather than as
        // UNKNOWN.
        if (_source != null) {
            parcel.writeInt(1)
            parcel.writeString(_source.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(discount)
        // Enums travel by name, so renaming a constant makes valueOf throw on read.
        parcel.writeString(discountMode.name)
        parcel.writeInt(countdown)
        // endAt goes through Java serialization and is cast back on read.
        parcel.writeSerializable(endAt)
        parcel.writeStringList(allowVipPlanIds)
        parcel.writeInt(usedVoucher)
        parcel.writeInt(addTripCount)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VipDiscount> = object : Parcelable.Creator<VipDiscount> {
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
