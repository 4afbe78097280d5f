package app.receipt

import com.lanvoza.model.domain.LandalioReservationDetail
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.payment.PaymentOperator
import kotlinx.coroutines.flow.update

/**
 * Fetches the payment info for [detail] and charges its total with [paymentType];
 * on failure reports the error and clears the loading flag.
 */
internal suspend fun startLandalioPayment(viewModel: ReceiptViewModel, detail: LandalioReservationDetail, paymentType: UserPaymentType) {
    // A null detail.total throws from onSuccess instead of reaching handleError. The result
    // callback reports against the reservation id, not the payment orderId, and always requests
    // renew.
    viewModel.landalioService.getPaymentInfo(detail.id).fold(
        onSuccess = { paymentInfo ->
            val orderId = paymentInfo.orderId
            val amount = detail.total!!
            val id = detail.id
            val order = PaymentOperator.TransactionOrder(amount, null, orderId, "")
            viewModel.paymentOperator.chargeByLandalioOrder(
                method = paymentType,
                order = order,
                renew = true,
            ) { result -> viewModel.onLandalioPaymentResult(id, result) }
        },
        onFailure = { error ->
            viewModel.handleError(error)
            viewModel.uiState.update { it.copy(isLoading = false) }
        },
    )
}
