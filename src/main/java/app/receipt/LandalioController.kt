package app.receipt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.continuations.LandalioService
import app.di.ErrorMapper
import com.lanvoza.model.domain.LandalioReservationDetail
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The car receipt's view model (the release's ReceiptViewModel / LandalioController is nowhere in
 * the tree): keeps the receipt state and runs the receipt jobs over [landalioService]: loading the
 * reservation, cancelling it and downloading its contract. Errors go to the shared ErrorMapper.
 */
class LandalioController(
    val landalioService: LandalioService,
    private val errorMapper: ErrorMapper,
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

    /** Downloads the reservation's contract into [file]; the state then names the file to show. */
    fun fetchContractFile(reservationId: String, file: File) {
        viewModelScope.launch { downloadReceiptFile(this@LandalioController, reservationId, file) }
    }
}
