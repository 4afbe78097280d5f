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
 * The car receipt's view model (LandalioReceiptFragment's ReceiptViewModel, written from its
 * callers): keeps the receipt state and runs the receipt jobs over [landalioService]: loading the
 * reservation, cancelling it, downloading its contract into [contractDir] and paying it through
 * [paymentOperator] (then reloading it with its paying order reconciled through [repository]:
 * primary the order reconciliation, secondary [landalioService]). Errors go to the shared ErrorMapper.
 */
class ReceiptViewModel(
    val landalioService: LandalioService,
    private val errorMapper: ErrorMapper,
    val paymentOperator: PaymentOperator,
    private val repository: Dispatcher,
    private val contractDir: File,
) : ViewModel() {

    val uiState = MutableStateFlow(LandalioReceiptUiState())

    /** The same state, under the name the fragment and its jobs write it by. */
    val mutableUiState get() = uiState

    private var reservationId: String? = null

    fun handleError(error: Throwable) = errorMapper.handleError(error)

    fun loadReservation(reservationId: String) {
        this.reservationId = reservationId
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch { loadReservationDetail(this@ReceiptViewModel, reservationId) }
    }

    /** Loads the receipt's reservation again. */
    fun refresh() {
        reservationId?.let { loadReservation(it) }
    }

    fun cancel(detail: LandalioReservationDetail) {
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch { CancelReservationAction(this@ReceiptViewModel, detail.id).execute() }
    }

    /** Pays the reservation's total with [paymentType] (the method of the receipt's payment row). */
    fun payReservation(detail: LandalioReservationDetail, paymentType: UserPaymentType) {
        uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch { startLandalioPayment(this@ReceiptViewModel, detail, paymentType) }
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

    /** Downloads the reservation's contract (once; a downloaded one is shown again). */
    fun fetchContractFile(reservationId: String) {
        if (uiState.value.contractFile != null) {
            uiState.update { it.copy(showContractFile = Unit) }
            return
        }
        viewModelScope.launch { downloadReceiptFile(this@ReceiptViewModel, reservationId, File(contractDir, "contract-$reservationId.pdf")) }
    }
}
