/*
 * Maps an order's status and payment type to display values: a drawable id, a label and a text
 * colour. Each of the three functions checks status first. UNPAID and PAYING override the payment
 * type, giving no icon, a status label and red text. Any other status goes on to the payment type,
 * and only CreditCard and Wallet produce an icon or a label.
 */
package com.lanvoza.model.domain

import android.content.Context

import androidx.core.content.ContextCompat

import com.lanvoza.R

fun LandalioReservationDetail.Order.getPaymentMethodDrawable(): Int {
    when (status) {
        // This empty branch falls through to the final return 0, so unpaid or paying orders get 0,
        // which is not a valid resource id.
        LandalioOrderStatus.UNPAID, LandalioOrderStatus.PAYING -> { }
        else -> {
            return when (paymentType) {
                LandalioReservationDetail.Order.PaymentType.CreditCard -> R.drawable.ic_card
                LandalioReservationDetail.Order.PaymentType.Wallet -> R.drawable.ic_wallet
                else -> 0
            }
        }
    }
    return 0
}

fun LandalioReservationDetail.Order.getPaymentMethodText(context: Context): String {
    when (status) {
        LandalioOrderStatus.UNPAID -> return context.getString(R.string.history_reservation_detail_unpaid)
        LandalioOrderStatus.PAYING -> return context.getString(R.string.history_reservation_detail_paying)
        else -> {
            return when (paymentType) {
                LandalioReservationDetail.Order.PaymentType.CreditCard -> context.getString(
                    R.string.history_reservation_detail_card_number,
                    cardLast4digits
                )
                LandalioReservationDetail.Order.PaymentType.Wallet -> context.getString(R.string.history_reservation_detail_wallet)
                else -> ""
            }
        }
    }
}

fun LandalioReservationDetail.Order.getPaymentMethodTextColor(context: Context): Int {
    return when (status) {
        LandalioOrderStatus.UNPAID, LandalioOrderStatus.PAYING -> {
            ContextCompat.getColor(context, R.color.wemoBrightRed)
        }
        else -> {
            ContextCompat.getColor(context, R.color.black)
        }
    }
}
