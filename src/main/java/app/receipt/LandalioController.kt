package app.receipt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Dispatcher
import app.data.continuations.LandalioService
import app.di.ErrorMapper
import app.payment3.PaymentFailed
import app.payment3.PaymentState
import app.payment3.PaymentSuccess
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.LandalioReservationDetail
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.payment.PaymentOperator
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The car receipt's view model (the release's ReceiptViewModel / LandalioController is nowhere in
 * the tree): keeps the receipt state and runs the receipt jobs over [landalioService]: loading the
 * reservation, cancelling it, downloading its contract and paying it through [paymentOperator]
 * (then reloading it with its paying order reconciled through [repository]: primary the order
 * reconciliation, secondary [landalioService]). Errors go to the shared ErrorMapper.
 */
class LandalioController(
    val landalioService: LandalioService,
    private val errorMapper: ErrorMapper,
    val paymentOperator: PaymentOperator,
    private val repository: Dispatcher,
) : ViewModel() {

    val uiState = MutableStateFlow(LandalioReceiptUiState())

    fun handleError(error: Throwable) = errorMapper.handleError(error)

    fun loadReservation(reservationId: String) {
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch { loadReservationDetail(this@LandalioController, reservationId) }
    }

    fun cancel(detail: LandalioReservationDetail) {
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch { CancelReservationAction(this@LandalioController, detail.id).execute() }
    }

    /** Pays the reservation's total with [paymentType] (the method of the receipt's payment row). */
    fun payReservation(detail: LandalioReservationDetail, paymentType: UserPaymentType) {
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch { startLandalioPayment(this@LandalioController, detail, paymentType) }
    }

    /**
     * The charge's outcome for reservation [reservationId]: a success loads the reservation again,
     * its paying order reconciled; a failure is kept for the screen to show.
     */
    fun onLandalioPaymentResult(reservationId: String, result: PaymentState) {
        if (result !is PaymentSuccess) {
            uiState.update { it.copy(isLoading = false, showPaymentFail = (result as? PaymentFailed)?.error ?: Error.buildGenericError()) }
            return
        }
        viewModelScope.launch {
            reconcilePayingOrder(repository, reservationId).fold(
                onSuccess = { detail -> uiState.update { it.copy(isLoading = false, reservationDetail = detail) } },
                onFailure = { error ->
                    uiState.update { it.copy(isLoading = false) }
                    handleError(error)
                },
            )
        }
    }

    /** Downloads the reservation's contract into [file]; the state then names the file to show. */
    fun fetchContractFile(reservationId: String, file: File) {
        viewModelScope.launch { downloadReceiptFile(this@LandalioController, reservationId, file) }
    }
}
