/*
 * Display fields for one promotion row; label and dateMessage are optional.
 */
package app.promotion

data class PromotionUiModel(
    val promotionType: PromotionType,
    val title: String,
    val label: String?,
    val dateMessage: String?,
    val description: String,
)
