/*
 * Checks one promotion code through the view model's repository and writes the outcome into its
 * shared UI state. It raises the progress flag first and lowers it on both success and failure.
 */
package app.promotion

import kotlinx.coroutines.flow.update

internal class CheckCodeJob(
    private val viewModel: RedeemViewModel,
    private val code: String,
) {
    suspend operator fun invoke() {
        viewModel._uiState.update { it.copy(isProgressing = true) }
        val result = viewModel.repository.checkPromotion(code)
        result.fold(
            onSuccess = { promotionCheck ->
                viewModel._uiState.update {
                    // Progress is cleared in the same update that stores the result, before the
                    // user context reload runs.
                    it.copy(
                        isProgressing = false,
                        promotionCheck = promotionCheck,
                        showCheckSuccess = Unit,
                    )
                }
                viewModel.userRemoteRepository.fetchUserFullContext()
            },
            onFailure = { e ->
                viewModel._uiState.update { it.copy(isProgressing = false) }
                viewModel.handleError(e)
            },
        )
    }
}
