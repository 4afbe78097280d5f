/*
 * Loads the rent detail for the rent id in saved state and stores it in the pickup ui state; on
 * failure it shows the error instead. Either way loading is cleared.
 */
package app.receipt

import kotlinx.coroutines.flow.update

class RentDetailFetcher(private val viewModel: PickupViewModel) {
    suspend fun fetch() {
        val repository = viewModel.repository
        // A missing rent_id throws before any request.
        val rentId = viewModel.savedStateHandle.get<String>("rent_id")
            ?: throw IllegalStateException("Missing rent_id")

        repository.getRentDetail(rentId)
            .onSuccess { rentDetail ->
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        rentDetail = rentDetail,
                    )
                }
            }
            .onFailure { exception ->
                viewModel.showError(exception)
                viewModel.uiState.update { it.copy(isLoading = false) }
            }
    }
}
