/*
 * Holds a payment result as a Parcelable: a PlusPayStatus with a trade id, a bank transaction id
 * and an order number. Writing and reading use one fixed order, with the status first as its enum
 * name and then the three id strings, so any added field must go into both methods at the same
 * position.
 */
package com.lanvoza.model.payment

import android.os.Parcel
import android.os.Parcelable
import app.payment5.PlusPayStatus

class PlusPayHandler {

    data class PlusPayResult(
        @JvmField val plusPayResult: PlusPayStatus,
        @JvmField val recTradeId: String,
        @JvmField val bankTransactionId: String,
        @JvmField val orderNumber: String,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The constant's name is written rather than its ordinal, so reordering PlusPayStatus
            // does not change what is read back.
            dest.writeString(plusPayResult.name)
            dest.writeString(recTradeId)
            dest.writeString(bankTransactionId)
            dest.writeString(orderNumber)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PlusPayResult> = object : Parcelable.Creator<PlusPayResult> {
                // A name unknown to PlusPayStatus makes valueOf throw, and a null string makes the
                // !! throw.
                override fun createFromParcel(parcel: Parcel): PlusPayResult = PlusPayResult(
                    PlusPayStatus.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun newArray(size: Int): Array<PlusPayResult?> = arrayOfNulls(size)
            }
        }
    }

}
