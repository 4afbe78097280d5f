/*
 * Runs one quick-login code submission against the view model's state: it sets isLoading, submits
 * the code, and runs cache.afterVerify only if the submit succeeds. A failure in afterVerify is
 * treated like a failed submit.
 */
package quicklogin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class QuickLoginSubmitAction(
    private val presenter: QuickLoginViewModel,
    val code: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        presenter.uiState.update { uiState ->
            uiState.copy(isLoading = true)
        }

        presenter.sessionStore.submitQuickLoginCode(code)
            .mapCatching {
                presenter.cache.afterVerify()
                    .getOrThrow()
            }.onSuccess {
                presenter.uiState.update { uiState ->
                    uiState.copy(isLoading = false, isVerifySuccess = true)
                }
            }.onFailure { throwable: Throwable ->
                presenter.uiState.update { uiState ->
                    uiState.copy(isLoading = false, isVerifySuccess = null)
                }
                // On failure, isVerifySuccess is reset to null, not false, before the error goes
                // to api.handleError.
                presenter.api.handleError(throwable)
            }
    }
}
