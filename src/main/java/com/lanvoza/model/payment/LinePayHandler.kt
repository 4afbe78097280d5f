/*
 * Holds a payment result as a Parcelable: a PayResultStatus plus a trade id, a bank transaction id
 * and an order number. The status travels as its enum name and the three ids as plain strings, so
 * writeToParcel and createFromParcel must keep the same four-field order.
 */
package com.lanvoza.model.payment

import android.os.Parcel
import android.os.Parcelable
import app.payment5.PayResultStatus

class LinePayHandler {

    data class LinePayResult(
        @JvmField val paymentResult: PayResultStatus,
        @JvmField val recTradeId: String,
        @JvmField val bankTransactionId: String,
        @JvmField val orderNumber: String,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The enum is stored by name, so renaming a PayResultStatus constant stops older
            // parcels from being read back.
            dest.writeString(paymentResult.name)
            dest.writeString(recTradeId)
            dest.writeString(bankTransactionId)
            dest.writeString(orderNumber)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LinePayResult> = object : Parcelable.Creator<LinePayResult> {
                // valueOf throws IllegalArgumentException for a name that PayResultStatus lacks,
                // and each !! throws if a null string was read.
                override fun createFromParcel(parcel: Parcel): LinePayResult = LinePayResult(
                    PayResultStatus.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun newArray(size: Int): Array<LinePayResult?> = arrayOfNulls(size)
            }
        }
    }

}
