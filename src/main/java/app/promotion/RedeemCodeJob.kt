/*
 * Redeems one voucher code through the view model's repository, showing progress while the call
 * runs; success sets a one-shot redeem signal, while failure clears progress and hands the error
 * to the view model.
 */
package app.promotion

import kotlinx.coroutines.flow.update

internal class RedeemCodeJob(
    private val viewModel: RedeemViewModel,
    private val code: String,
) {
    suspend operator fun invoke() {
        viewModel._uiState.update { it.copy(isProgressing = true) }
        val result = viewModel.repository.redeemVoucher(code)
        result.fold(
            onSuccess = {
                viewModel._uiState.update {
                    it.copy(
                        isProgressing = false,
                        showRedeemCodeSuccess = Unit,
                    )
                }
            },
            onFailure = { e ->
                viewModel._uiState.update { it.copy(isProgressing = false) }
                viewModel.handleError(e)
            },
        )
    }
}
