/*
 * Fetches the terms and conditions and stores them in the UI state on success. On failure the
 * error is only logged, and the loading flag is left as it is.
 */
package app.plans

import app.logging.Logger3
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class LoadTermsAction(private val viewModel: WemoPassPanelViewModel, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(scope: CoroutineScope) {
        viewModel.planRepository.fetchTerms().onSuccess { terms ->
            viewModel._uiState.update { it.copy(termsAndConditions = terms) }
        }.onFailure { Logger3.e(it) }
    }
}
