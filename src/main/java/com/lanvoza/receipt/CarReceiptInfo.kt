/*
 * Parcelable receipt data for a car reservation: its id, an optional order id, transaction details
 * and insuranceType.
 */
package com.lanvoza.receipt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.receipt.Receipt
import app.pelvevo.LandalioUiError

@Parcelize
data class CarReceiptInfo(
    val reservationId: String,
    val orderId: String?,
    val transactionInfo: TransactionInfo?,
    val insuranceType: LandalioUiError?
) : Parcelable, Receipt
