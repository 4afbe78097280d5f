/*
 * Loads the normal promotions into the view model's UI state in two steps. It first marks the
 * state as loading and keeps the current list. It then replaces the whole state with either the
 * loaded list or, after passing the error to the use case, a null list.
 */
package app.promotion

import com.lanvoza.model.domain.PromotionType
import kotlinx.coroutines.flow.update

internal class LoadPromotionsJob(
    private val viewModel: PromotionViewModel,
    private val forceRefresh: Boolean,
) {
    suspend fun run() {
        // The old list stays in place during the load, so a refresh does not blank the screen;
        // isRefreshing is true only when forceRefresh was passed.
        viewModel.uiStateFlow.run { update {
            UiState(
                promotionList = it.promotionList,
                isLoading = true,
                isRefreshing = forceRefresh,
            )
        } }
        viewModel.repository.loadPromotions(
            PromotionType.normal
        ).fold(
            onSuccess = { promotionList ->
                viewModel.uiStateFlow.update {
                    UiState(
                        promotionList = promotionList,
                        isLoading = false,
                        isRefreshing = false,
                    )
                }
            },
            onFailure = { e ->
                viewModel.promotionUseCase.onError(e)
                viewModel.uiStateFlow.update {
                    // A failed load clears the list to null instead of keeping stale promotions,
                    // and both flags drop to false.
                    UiState(
                        promotionList = null,
                        isLoading = false,
                        isRefreshing = false,
                    )
                }
            },
        )
    }
}
