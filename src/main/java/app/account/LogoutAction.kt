/*
 * Logs the user out: asks themeRepository to withdraw and logs a log_out event only when that
 * succeeds. It then ends the local session, clears profile subscriptions and sets isLoggedOut.
 */
package app.account

import kotlinx.coroutines.flow.update

class LogoutAction(val viewModel: AccountSettingsViewModel) {

    suspend fun logout() {
        @Suppress("UNCHECKED_CAST") val stateStore = viewModel.profileState as kotlinx.coroutines.flow.MutableStateFlow<AccountUiState>
        val logoutResult = viewModel.themeRepository.withdrawal()
        if (logoutResult.isSuccess) {
            viewModel.authRepository.tracker.logEvent("log_out", null, null)
        }

        // Local sign-out happens whether or not the server call succeeded
        viewModel.session.logout()
        viewModel.profileRepository.clearSubscriptions()
        // Set last, after the session and subscriptions are already cleared.
        stateStore.update {
            it.copy(isLoggedOut = true)
        }
    }
}
