/*
 * Holds a VIP subscription's state, mapped from JSON keys through Gson's SerializedName
 * annotations and carried between Android components as a Parcelable. Parcel reads are positional,
 * so writeToParcel and CREATOR.createFromParcel must handle the seven fields in the same order.
 * VipUpdateResult reuses both to embed this object inside its own parcel.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class VipSubscription(
    @field:[Expose SerializedName("enable")]
    val enable: Boolean,
    @field:[Expose SerializedName("allowAction")]
    val allowAction: VipAllowAction,
    @field:[Expose SerializedName("nextChargeAt")]
    val nextChargeAt: ZonedDateTime,
    @field:[Expose SerializedName("continueVipPlanId")]
    val continueVipPlanId: String,
    @field:[Expose SerializedName("continueVipPlanTitle")]
    val continueVipPlanTitle: String,
    @field:[Expose SerializedName("paymentType")]
    val paymentType: Int,
    @field:[Expose SerializedName("cancelableDetailId")]
    val cancelableDetailId: String?
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<VipSubscription> = object : Parcelable.Creator<VipSubscription> {
            override fun createFromParcel(source: Parcel): VipSubscription {
                // Reads back in writeToParcel's order: enable as an int where any nonzero value is
                // true, allowAction by enum name, the date through Java serialization, then the
                // strings and paymentType. The !! asserts rely on those strings having been
                // written non-null.
                return VipSubscription(
                    source.readInt() != 0,
                    VipAllowAction.valueOf(source.readString()!!),
                    source.readSerializable() as ZonedDateTime,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()
                )
            }
            override fun newArray(size: Int): Array<VipSubscription?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enable) 1 else 0)
        dest.writeString(allowAction.name)
        dest.writeSerializable(nextChargeAt)
        dest.writeString(continueVipPlanId)
        dest.writeString(continueVipPlanTitle)
        dest.writeInt(paymentType)
        dest.writeString(cancelableDetailId)
    }
}
