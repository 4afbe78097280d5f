/*
 * Promotion state read by the kind 2 callback; a null vipPair means no promotion sheet is built.
 */
package app.receipt

import com.lanvoza.model.domain.VipPlans
import com.lanvoza.model.domain.VipStatus

data class PromotionViewState(
    val notShownBefore: Boolean,
    val uploadReturnPhotoFinished: Boolean,
    val vipPair: Pair<VipStatus, VipPlans>?
)
