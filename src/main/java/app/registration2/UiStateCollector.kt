package app.registration2

import com.lanvoza.model.domain.UserStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx3.awaitFirst

/**
 * The registration view model's start-up work (launched in its scope): loads the user's status
 * (SessionManager2.fetchProfile) and puts the status code and the allowed vehicles into the state;
 * a failure clears the loading flag and goes to the error mapper.
 */
class UiStateCollector(private val viewModel: RegistrationViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel._uiState as MutableStateFlow<UiState>
        state.update { it.copy(isLoading = true) }
        val result = runCatching { viewModel.userRepository.fetchProfile().awaitFirst() as UserStatus }
        result.onSuccess { status ->
            state.update { it.copy(isLoading = false, userStatus = status.userStatus, allowedVehicles = status.allowedVehicles) }
        }.onFailure { error ->
            state.update { it.copy(isLoading = false) }
            viewModel.configRepository.handleError(error)
        }
    }
}
