/*
 * Payment details for a receipt: an optional transaction, the payment type and a mutable paid-off
 * flag.
 */
package com.lanvoza.receipt

import android.os.Parcelable
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.domain.UserPaymentType
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionInfo(
    val transaction: Transaction?,
    val paymentType: UserPaymentType,
    var isPaidOff: Boolean
) : Parcelable
