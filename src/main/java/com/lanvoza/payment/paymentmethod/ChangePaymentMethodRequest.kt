/*
 * A Parcelable request holding the title, the memo and the display flags for the payment method
 * change screen. PaymentMethodActivity reads it from an intent extra and passes it on to
 * ChangePaymentMethodFragment; only the first three fields have no default.
 */
package com.lanvoza.payment.paymentmethod

import android.os.Parcelable
import com.lanvoza.model.domain.UserPaymentType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangePaymentMethodRequest(
    val title: String,
    val memoText: String,
    val paymentTypeSelectionOnly: Boolean,
    val defaultUserPaymentType: UserPaymentType? = null,
    val isWalletVisible: Boolean = true,
    val isWalletSufficient: Boolean = true
) : Parcelable
