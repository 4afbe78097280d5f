/*
 * Sets loading, asks requestHelper to close support login, then clears loading and either stores
 * hasSupportCode on success or shows the error on failure.
 */
package app.login.state

import kotlinx.coroutines.flow.update

internal suspend fun EmailVerifyViewModel.closeSupportLogin() {
    _uiState.update { it.copy(isLoading = true) }
    requestHelper.closeSupportLogin()
            .onSuccess { result ->
                _uiState.update { it.copy(isLoading = false, hasSupportCode = result.hasSupportCode) }
            }
            .onFailure {
                _uiState.update { it.copy(isLoading = false) }
                showError(it)
            }
}
