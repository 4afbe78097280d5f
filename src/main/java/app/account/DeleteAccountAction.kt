/*
 * Runs account deletion: marks the state loading, submits the deletion through themeRepository,
 * then clears loading and records the outcome in isDeleteAccountApplied. On failure the outcome is
 * false and the error goes to handleError; on success it is true.
 */
package app.account

import kotlinx.coroutines.flow.update

class DeleteAccountAction(val viewModel: AccountSettingsViewModel) {

    suspend fun execute() {
        @Suppress("UNCHECKED_CAST") val stateStore = viewModel.profileState as kotlinx.coroutines.flow.MutableStateFlow<AccountUiState>
        stateStore.update {
            it.copy(isLoading = true)
        }

        val deleteResult = viewModel.themeRepository.submitAccountDeletion()
        deleteResult.exceptionOrNull()?.let {
            stateStore.update {
                it.copy(isLoading = false, isDeleteAccountApplied = false)
            }
            viewModel.appRepository.handleError(it)
            // Returning here keeps the success update below from overwriting the false outcome.
            return
        }

        stateStore.update {
            it.copy(isLoading = false, isDeleteAccountApplied = true)
        }
    }
}
