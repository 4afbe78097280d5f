package app.account

import kotlinx.coroutines.flow.update

class LogoutAction(val viewModel: AccountSettingsViewModel) {

    suspend fun logout() {
        val stateStore = viewModel.profileState
        val logoutResult = viewModel.themeRepository.logout()
        if (logoutResult.isSuccess) {
            // Only a successful server logout is tracked as a log_out event.
            viewModel.analyticsManager.tracker.logEvent("log_out")
        }

        // Local sign-out happens whether or not the server call succeeded
        viewModel.session.clear()
        viewModel.profileRepository.clear()
        // isLoggedOut is raised last, so observers see the session and profile already cleared.
        stateStore.update {
            it.copy(isLoggedOut = true)
        }
    }
}
