package app.plans

import app.log.Logger
import kotlinx.coroutines.flow.update

class LoadTermsAction(private val viewModel: WemoPassPanelViewModel) {
    suspend operator fun invoke() {
        // On failure the terms in state stay unchanged; the error is only logged.
        viewModel.planRepository.fetchTerms().onSuccess { terms ->
            viewModel._uiState.update { it.copy(terms = terms) }
        }.onFailure { Logger.e(it) }
    }
}
