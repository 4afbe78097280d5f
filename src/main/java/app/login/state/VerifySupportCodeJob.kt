/*
 * Submits a support code together with the verifyToken stored by verifyEmail. In the CHANGE_DEVICE
 * flow the session is also refreshed, and a refresh failure fails the whole call. Only full
 * success marks verification as done, and loading is cleared on both outcomes.
 */
package app.login.state

import com.lanvoza.model.domain.AuthFlow
import kotlinx.coroutines.flow.update

internal suspend fun EmailVerifyViewModel.verifySupportCode(supportCode: String) {
    _uiState.update { it.copy(isLoading = true) }
    requestHelper.submitEmailVerifyCode(verifyToken, supportCode).mapCatching { verifyResult ->
        when (currentAuthFlow()) {
            AuthFlow.CHANGE_DEVICE -> {
                componentContainer.refreshSession().getOrThrow()
            }
            else -> {
                verifyResult
            }
        }
    }.onSuccess {
        _uiState.update { it.copy(isLoading = false, isEmailVerifySuccess = true) }
    }.onFailure {
        _uiState.update { it.copy(isLoading = false) }
        showError(it)
    }
}
