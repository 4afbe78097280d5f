/*
 * Submits an invite code through the view model's repository and folds the Result into uiState,
 * clearing isLoading on both paths.
 */
package app.invite

import kotlinx.coroutines.flow.update

suspend fun InviteViewModel.submitInviteCode(inviteCode: String) =
    repository.submitInviteCode(inviteCode).fold(
        onSuccess = {
            uiState.update {
                it.copy(
                    isLoading = false,
                    submitInviteCodeSuccess = Unit,
                )
            }
        },
        onFailure = { e ->
            errorReporter.report(e)
            uiState.update {
                // On failure the success marker is copied over unchanged, so an earlier success
                // stays set.
                it.copy(
                    isLoading = false,
                    submitInviteCodeSuccess = it.submitInviteCodeSuccess,
                )
            }
        }
    )
