package app.account

import kotlinx.coroutines.flow.update

class DeleteAccountAction(val viewModel: AccountSettingsViewModel) {

    suspend fun execute() {
        val stateStore = viewModel.profileState
        stateStore.update {
            it.copy(isLoading = true)
        }

        val deleteResult = viewModel.themeRepository.deleteAccount()
        // On failure, loading stops and isDeleteAccountApplied becomes false before the error is
        // reported; the return skips the success update.
        deleteResult.exceptionOrNull()?.let {
            stateStore.update {
                it.copy(isLoading = false, isDeleteAccountApplied = false)
            }
            viewModel.appRepository.reportError(it)
            return
        }

        stateStore.update {
            it.copy(isLoading = false, isDeleteAccountApplied = true)
        }
    }
}
