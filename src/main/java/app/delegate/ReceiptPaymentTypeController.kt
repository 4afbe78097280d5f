package app.delegate

import android.widget.Toast
import app.di.ErrorUiState
import app.payment3.PaymentMethodController
import com.lanvoza.model.domain.UserPaymentType
import app.receipt.LandalioReceiptFragment

/**
 * Controller of the car receipt's payment method row (the type-16 branch of the merged
 * DelegatingHandler, whose payment-type branch keeps the chosen method on its host): the receipt
 * pays with the method the row shows, and is told when the row cannot load it.
 */
class ReceiptPaymentTypeController(private val receipt: LandalioReceiptFragment) : PaymentMethodController {
    override fun onPaymentTypeUpdated(type: UserPaymentType?) {
        receipt.userPaymentType = type
    }

    override fun onPaymentFailed(error: ErrorUiState) {
        Toast.makeText(receipt.requireContext(), error.errorMessage, Toast.LENGTH_SHORT).show()
    }
}
