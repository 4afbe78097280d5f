/*
 * Bundles the four loaded parts RewardMainCallback renders, each Optional so any one may be
 * absent.
 */
package app.quest

import com.lanvoza.model.domain.PointInfo
import com.lanvoza.model.domain.PointProduct
import java.util.Optional

data class RewardMainState(
    val pointInfo: Optional<PointInfo>,
    val coupons: Optional<List<*>>,
    val featureQuests: Optional<List<*>>,
    val pointProducts: Optional<List<PointProduct>>
)
