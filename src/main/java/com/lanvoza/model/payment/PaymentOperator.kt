package com.lanvoza.model.payment

import android.os.Parcel
import android.os.Parcelable
import app.core.TransactionCallback
import app.payment2.OrderPaymentHandler
import app.payment3.PaymentFailed
import app.payment3.PaymentState
import app.payment3.PaymentSuccess
import app.share.ComponentContainer
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.domain.UserPaymentType

class PaymentOperator(private val container: ComponentContainer) {

    /**
     * Charges a car reservation's [order] with [method] the way the app pays its other orders
     * (OrderPaymentHandler: POST /v24/users/me/trans with the order's id) and tells [callback] the
     * outcome: PaymentSuccess with the transaction, or PaymentFailed whose message is the error
     * code (the card SDK's status or the HTTP code).
     */
    fun chargeByLandalioOrder(method: UserPaymentType, order: TransactionOrder, renew: Boolean, callback: (PaymentState) -> Unit) {
        OrderPaymentHandler(container).pay(method, order, renew, object : TransactionCallback {
            override fun onError(code: Int) = callback(PaymentFailed(null, code.toString(), false, method))

            override fun onTransactionResult(transaction: Transaction, order: TransactionOrder) =
                callback(PaymentSuccess(method, order, transaction))

            override fun onComplete2() = Unit
        })
    }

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
