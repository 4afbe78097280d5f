/*
 * Withdraws the account through the session repository and sends a "log_out" event only when that
 * succeeds. Whatever the result, it then logs out locally, clears cached subscriptions and sets
 * isLoggedOut to true in uiState.
 */
package app.terms

import app.data.Dispatcher

class LogoutTask(val viewModel: TermsViewModel) {

    suspend operator fun invoke() {
        val result = viewModel.sessionRepository.withdrawal()
        if (result.isSuccess) {
            Dispatcher.logEventDefault(
                viewModel.analyticsHelper.tracker,
                "log_out",
                null,
                6
            )
        }
        // This runs even when the withdrawal failed.
        viewModel.loginSession.logout()
        viewModel.cacheStore.clearSubscriptions()
        while (true) {
            val value = viewModel.uiState.value
            if (viewModel.uiState.compareAndSet(value, value.copy(isLoggedOut = true))!!) {
                return
            }
        }
    }
}
