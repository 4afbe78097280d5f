/*
 * Promotions screen state; promotionList becomes null after a failed load.
 */
package app.promotion

data class UiState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val promotionList: List<PromotionUiModel>?,
)
