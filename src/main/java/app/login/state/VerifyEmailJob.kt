/*
 * Requests verification for the email saved under "email", or an empty string if absent, and
 * stores the returned verifyToken and masked email; loading is never toggled here.
 */
package app.login.state

import kotlinx.coroutines.flow.update

internal suspend fun EmailVerifyViewModel.verifyEmail() {
    val email = savedState.get<String>("email").orEmpty()

    requestHelper.verifyEmail(email)
            .onSuccess { result ->
                verifyToken = result.verifyToken
                _uiState.update { it.copy(maskedEmail = result.maskedEmail) }
            }
            .onFailure {
                showError(it)
            }
}
