package com.lanvoza.model.payment

import android.os.Parcel
import android.os.Parcelable

class PaymentOperator {

    data class TransactionOrder(
        @JvmField val amount: Int,
        @JvmField val orderTitle: String?,
        @JvmField val orderId: String,
        @JvmField val resultPath: String,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The creator at index 1 reads the title, id, amount and path in this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // orderTitle can be null, and writeString accepts null.
            dest.writeString(orderTitle)
            dest.writeString(orderId)
            dest.writeInt(amount)
            dest.writeString(resultPath)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TransactionOrder> = object : Parcelable.Creator<TransactionOrder> {
                override fun createFromParcel(parcel: Parcel): TransactionOrder = TransactionOrder(
                    orderTitle = parcel.readString(),
                    orderId = parcel.readString()!!,
                    amount = parcel.readInt(),
                    resultPath = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<TransactionOrder?> = arrayOfNulls(size)
            }
        }
    }

}
