package combiners

import app.quest.RewardMainState
import com.lanvoza.model.domain.PointInfo
import com.lanvoza.model.domain.PointProduct
import io.reactivex.rxjava3.functions.Function4
import java.util.Optional

/** Combines the four reward page sections into one RewardMainState ([kind] is the call site). */
class StateCombiner(private val kind: Int) :
    Function4<Optional<PointInfo>, Optional<List<*>>, Optional<List<*>>, Optional<List<PointProduct>>, RewardMainState> {
    override fun apply(
        pointInfo: Optional<PointInfo>,
        coupons: Optional<List<*>>,
        featureQuests: Optional<List<*>>,
        pointProducts: Optional<List<PointProduct>>,
    ): RewardMainState = RewardMainState(pointInfo, coupons, featureQuests, pointProducts)
}
