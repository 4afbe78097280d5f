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
            // As the release's collector (SessionAction kind 5): the tutorial counts as seen; status 2
            // (pending) marks the sign-up as not yet successful, so the map's status check opens this
            // screen again once the account is approved; any other status clears the mark.
            val suffix = viewModel.userRepository.userId ?: "default_new_user"
            val preferences = viewModel.vehicleRepository.preferences
            preferences.edit().putBoolean("user_has_seen_tutorial_$suffix", true).apply()
            if (status.userStatus == 2) {
                preferences.edit().putBoolean("user_has_sign_up_success_$suffix", false).apply()
            } else {
                preferences.edit().remove("user_has_sign_up_success_$suffix").remove("user_has_sign_up_success_default_new_user").apply()
            }
        }.onFailure { error ->
            state.update { it.copy(isLoading = false) }
            viewModel.configRepository.handleError(error)
        }
    }
}
