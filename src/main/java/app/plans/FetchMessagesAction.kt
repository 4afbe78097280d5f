/*
 * Fetches VIP status messages. On failure it clears the loading flag, hands the error to the view
 * model and returns null.
 */
package app.plans

import kotlinx.coroutines.flow.update

class FetchMessagesAction(private val viewModel: WemoPassPanelViewModel) {
    suspend operator fun invoke(): List<VipMessage>? =
        viewModel.paymentRepository.getVipStatus().onFailure { error ->
            viewModel._uiState.update { it.copy(loading = false) }
            viewModel.handleError(error)
        }.getOrNull()
}
