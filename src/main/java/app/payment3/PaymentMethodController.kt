package app.payment3

import app.di.ErrorUiState
import com.lanvoza.model.domain.UserPaymentType

/** The screen that hosts a PaymentMethodFragment row and hears about its payment method. */
interface PaymentMethodController {
    /** Loading the payment info failed. */
    fun onPaymentFailed(error: ErrorUiState)

    /** The user's payment type is now [type] (null before it is known). */
    fun onPaymentTypeUpdated(type: UserPaymentType?)
}
