/*
 * Fetches VIP plans from the card repository. On failure it clears the loading flag, reports the
 * error to the view model and returns null.
 */
package app.plans

import com.lanvoza.model.domain.VipPlans
import kotlinx.coroutines.flow.update

class FetchWithErrorAction(private val viewModel: WemoPassPanelViewModel) {
    suspend operator fun invoke(): VipPlans? =
        viewModel.cardRepository.fetchVipPlans().onFailure { error ->
            viewModel._uiState.update { it.copy(loading = false) }
            viewModel.handleError(error)
        }.getOrNull()

}
