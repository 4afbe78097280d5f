package app.receipt

import kotlinx.coroutines.flow.update

/**
 * Loads the reservation detail for the given [reservationId] and writes it into [LandalioController.uiState].
 * On failure the loading flag is cleared and the error is passed to [LandalioController.handleError].
 */
suspend fun loadReservationDetail(
    viewModel: ReceiptViewModel,
    reservationId: String,
) {
    // Both branches clear the loading flag; on failure only isLoading changes, so any previously
    // loaded reservationDetail stays shown.
    viewModel.landalioService.getReservationDetail(reservationId).fold(
        onSuccess = { detail ->
            viewModel.uiState.update { it.copy(isLoading = false, reservationDetail = detail) }
        },
        onFailure = { error ->
            viewModel.uiState.update { it.copy(isLoading = false) }
            viewModel.handleError(error)
        },
    )
}
