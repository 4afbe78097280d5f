/*
 * Sets loading and requests support login by email; success clears loading and sets showInfoDialog
 * to Unit, while failure clears loading and shows the error.
 */
package app.login.state

import com.lanvoza.model.entity.requestbody.SupportLocation
import kotlinx.coroutines.flow.update

internal suspend fun EmailVerifyViewModel.sendSupportEmail() {
    _uiState.update { it.copy(isLoading = true) }
    requestHelper.applySupportLogin(SupportLocation.EMAIL)
            .onSuccess {
                _uiState.update { it.copy(isLoading = false, showInfoDialog = Unit) }
            }
            .onFailure {
                _uiState.update { it.copy(isLoading = false) }
                showError(it)
            }
}
