package com.lanvoza.model.domain

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class VipSubscription(
    @field:[a_2 c_2("enable")]
    val enable: Boolean,
    @field:[a_2 c_2("allowAction")]
    val allowAction: VipAllowAction,
    @field:[a_2 c_2("nextChargeAt")]
    val nextChargeAt: ZonedDateTime,
    @field:[a_2 c_2("continueVipPlanId")]
    val continueVipPlanId: String,
    @field:[a_2 c_2("continueVipPlanTitle")]
    val continueVipPlanTitle: String,
    @field:[a_2 c_2("paymentType")]
    val paymentType: Int,
    @field:[a_2 c_2("cancelableDetailId")]
    val cancelableDetailId: String?
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<VipSubscription> = object : Parcelable.Creator<VipSubscription> {
            // Fields are read in exactly the order writeToParcel writes them, so a change to one
            // side must be mirrored in the other.
            override fun createFromParcel(source: Parcel): VipSubscription {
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
        // ZonedDateTime is written through Java serialization rather than as separate fields.
        dest.writeSerializable(nextChargeAt)
        dest.writeString(continueVipPlanId)
        dest.writeString(continueVipPlanTitle)
        dest.writeInt(paymentType)
        dest.writeString(cancelableDetailId)
    }
}
