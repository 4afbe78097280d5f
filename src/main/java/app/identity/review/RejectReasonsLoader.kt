package app.identity.review

import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx3.asFlow

/**
 * Loads the user's reject reasons into the review state in the view model's scope: loading is
 * set on start, the list is stored with loading cleared, and a failure clears loading and is
 * reported.
 */
object RejectReasonsLoader {
    @JvmStatic
    fun launch(viewModel: DocumentsReviewViewModel, source: Observable<*>) {
        @Suppress("UNCHECKED_CAST")
        val state = viewModel.stateFlow as MutableStateFlow<UiState>
        (source as Observable<Any>).asFlow()
            .onStart { state.update { UiState.copyWith(it, true, null, 6) } }
            .onEach { list -> state.update { UiState.copyWith(it, false, list as List<*>?, 4) } }
            .catch { error ->
                state.update { it.copy(isLoading = false) }
                viewModel.reportError(error)
            }
            .launchIn(viewModel.viewModelScope)
    }
}
