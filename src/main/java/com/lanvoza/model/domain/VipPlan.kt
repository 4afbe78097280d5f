/*
 * Describes a purchasable plan with a price, an optional original price, an optional length in
 * days and an optional follow-on plan id, all filled by Gson from JSON. It is Parcelable by hand,
 * so writeToParcel and CREATOR must keep the same field order. Nullable Ints are written with a
 * 1/0 presence flag in front, because a Parcel has no null Int.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class VipPlan(
    @field:Expose
    @field:SerializedName("id")
    val id: String,

    @field:Expose
    @field:SerializedName("title")
    val title: String,

    @field:Expose
    @field:SerializedName("price")
    val price: Int,

    @field:Expose
    @field:SerializedName("originalPrice")
    val originalPrice: Int?,

    @field:Expose
    @field:SerializedName("durationDay")
    val durationDay: Int?,

    @field:Expose
    @field:SerializedName("continuedPlanId")
    val continuedPlanId: String?,
) : Parcelable {

    /**
     * True only for a non-null, non-empty continuedPlanId: null gives false, "" gives false, and
     * "p2" gives true.
     */
    fun isAutoRenewing() = !continuedPlanId.isNullOrEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeInt(price)
        // Writes the flag 1 and then the value, or only the flag 0. For example, 299 becomes [1,
        // 299] and null becomes [0].
        if (originalPrice != null) {
            dest.writeInt(1)
            dest.writeInt(originalPrice)
        } else {
            dest.writeInt(0)
        }
        if (durationDay != null) {
            dest.writeInt(1)
            dest.writeInt(durationDay)
        } else {
            dest.writeInt(0)
        }
        // writeString accepts null, and readString gives null back, so continuedPlanId needs no
        // flag.
        dest.writeString(continuedPlanId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipPlan> = object : Parcelable.Creator<VipPlan> {
            // Each nullable Int reads its flag first and reads the value only when the flag is not
            // 0, following the layout that writeToParcel produces.
            override fun createFromParcel(parcel: Parcel): VipPlan {
                return VipPlan(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    price = parcel.readInt(),
                    originalPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
                    durationDay = if (parcel.readInt() == 0) null else parcel.readInt(),
                    continuedPlanId = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<VipPlan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
