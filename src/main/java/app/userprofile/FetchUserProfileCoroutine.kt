/*
 * Loads the user profile in viewModelScope. On success it stores the profile in the UI state. On
 * failure it hands the throwable to reportError and leaves the state unchanged.
 */
package app.userprofile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun ProfileFormViewModel.fetchUserProfile() {
    viewModelScope.launch {
        repository.getUserProfile()
            .onSuccess { userProfile ->
                _uiState.update { uiState -> uiState.copy(userProfile = userProfile) }
            }
            .onFailure { throwable -> reportError(throwable) }
    }
}
