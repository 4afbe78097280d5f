package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcel
import android.os.Parcelable

data class VipPlan(
    @field:a_2
    @field:c_2("id")
    val id: String,

    @field:a_2
    @field:c_2("title")
    val title: String,

    @field:a_2
    @field:c_2("price")
    val price: Int,

    @field:a_2
    @field:c_2("originalPrice")
    val originalPrice: Int?,

    @field:a_2
    @field:c_2("durationDay")
    val durationDay: Int?,

    @field:a_2
    @field:c_2("continuedPlanId")
    val continuedPlanId: String?,
) : Parcelable {

    /**
     * An empty continuedPlanId counts the same as null, so the plan is not auto-renewing.
     */
    fun isAutoRenewing() = !continuedPlanId.isNullOrEmpty()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel field for field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeInt(price)
        // Each nullable Int is a 1/0 flag, followed by the value only when it is present. For
        // example, originalPrice null and durationDay 30 write 0, 1, 30.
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
        // writeString accepts null, so continuedPlanId needs no presence flag.
        dest.writeString(continuedPlanId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipPlan> = object : Parcelable.Creator<VipPlan> {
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
