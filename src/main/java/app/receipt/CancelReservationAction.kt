/*
 * Cancels one reservation through the view model's service, then always clears the loading flag:
 * success reloads the reservation, while failure raises the one-shot cancel-fail flag and passes
 * the error to handleError.
 */
package app.receipt

import kotlinx.coroutines.flow.update

class CancelReservationAction(
    private val viewModel: ReceiptViewModel,
    private val reservationId: String,
) {
    suspend fun execute() {
        viewModel.landalioService.cancelLandalio(reservationId)
            .onSuccess {
                viewModel.loadReservation(reservationId)
                viewModel.uiState.update { it.copy(isLoading = false) }
            }
            .onFailure {
                viewModel.uiState.update { it.copy(isLoading = false, showCancelFail = Unit) }
                viewModel.handleError(it)
            }
    }
}
