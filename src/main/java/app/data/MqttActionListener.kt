package app.data

import app.payment3.PaymentFailed
import app.payment3.PaymentState
import app.payment3.PaymentSuccess
import app.pelvevo.LandalioViewModel2
import app.pelvevo.PaymentFailDetail
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.LandalioReservationDetail
import com.lanvoza.receipt.CarReceiptInfo
import kotlinx.coroutines.flow.update

/**
 * The outcome of paying a new car reservation from the booking sheet: paid, the sheet opens the
 * receipt; failed, it shows the error and then the receipt, unpaid.
 */
class MqttActionListener(
    private val viewModel: LandalioViewModel2,
    private val reservation: LandalioReservationDetail,
) : (PaymentState) -> Unit {
    override fun invoke(result: PaymentState) {
        val insurance = viewModel.uiStateFlow.value.carInsuranceType
        if (result is PaymentSuccess) {
            viewModel.uiState.update {
                it.copy(isLoading = false, carReceiptInfo = CarReceiptInfo(reservation.id, result.order.orderId, null, insurance))
            }
        } else {
            val failed = result as? PaymentFailed
            viewModel.uiState.update {
                it.copy(isLoading = false, showPaymentFail = PaymentFailDetail(reservation.id, failed?.error ?: Error.buildGenericError(), failed?.message))
            }
        }
    }
}
