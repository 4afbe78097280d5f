package app.promotion

import androidx.lifecycle.viewModelScope
import com.lanvoza.model.domain.PromotionType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the rider's active promotions into [PromotionViewModel.mutableUiState]. The list on
 * screen stays while loading; a failure goes to the error mapper and shows the empty state.
 */
fun PromotionViewModel.loadPromotions(): Job = viewModelScope.launch {
    mutableUiState.update { it.copy(isLoading = true) }
    runCatching { repository.listPromotions("active", PromotionType.normal).data.orEmpty() }
        .onSuccess { list ->
            mutableUiState.update { PromotionUiState(list, isLoading = false, showEmpty = list.isEmpty()) }
        }
        .onFailure { error ->
            eventBus.handleError(error)
            mutableUiState.update { PromotionUiState(null, isLoading = false, showEmpty = true) }
        }
}
