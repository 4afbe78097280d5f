package app.plans

import app.util.awaitResult
import kotlinx.coroutines.flow.update

class LoadByKeyAction(private val viewModel: WemoPassPanelViewModel, private val key: String) {
    suspend operator fun invoke() {
        // The outcome is ignored; the state is updated either way
        runCatching { viewModel.accountRepository.fetchByKey(key).awaitResult() }
        // Loading ends and referrer input shows even when the fetch fails.
        viewModel._uiState.update {
            it.copy(loading = false, referrerError = null, showReferrerInput = true)
        }
    }
}
