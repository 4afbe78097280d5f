package account.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Saves the address typed on the edit-address screen (launched in the view model's scope): loading
 * while the request runs; success sets isAddressUpdated, a failure goes to the error mapper.
 */
class UpdateAddressCoroutine(
    private val viewModel: AddressViewModel,
    private val address: String,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.uiState as MutableStateFlow<UiState>
        state.update { it.copy(isLoading = true) }
        viewModel.userSession.updateAddress(address)
            .onSuccess { state.update { it.copy(isLoading = false, isAddressUpdated = true) } }
            .onFailure { error ->
                state.update { it.copy(isLoading = false) }
                viewModel.repository.handleError(error)
            }
    }
}
