package app.promotion

import com.lanvoza.model.domain.Promotion

/**
 * The Promotions list: the rider's promotions (null before the first load or after a failed
 * one), whether a load runs, and whether the empty state shows (a load found none or failed).
 */
data class PromotionUiState(
    val promotionList: List<Promotion>?,
    val isLoading: Boolean,
    val showEmpty: Boolean,
)
