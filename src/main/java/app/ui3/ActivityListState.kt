package app.ui3

import android.app.Application
import app.data.continuations.UserRemoteRepository
import app.di.AppComponent2
import app.promotion.PromotionStatus
import com.lanvoza.WemoApplication
import com.lanvoza.components.CouponItemUiModel

/**
 * What RentalPlanViewModel keeps for its navigation (the graph builds it as (0, application,
 * user repository)): the application to start screens from and the user repository.
 */
class ActivityListState(
    @JvmField val kind: Int,
    @JvmField val application: Application,
    @JvmField val userRemoteRepository: UserRemoteRepository,
) {
    /**
     * The coupon offered by default when buying [timePlanId]: the first active time plan discount
     * that applies to it, as a coupon card; null when there is none or the request fails.
     */
    suspend fun getDefaultCoupon(timePlanId: String): CouponItemUiModel? = runCatching {
        val api = AppComponent2.lookupServiceI((application as WemoApplication).appComponent)
        api.listTimePlanDiscounts(PromotionStatus.ACTIVE.status, 1, 0, timePlanId).data
            ?.firstOrNull()
            ?.let { CouponItemMapJob(application).map(it) }
    }.getOrNull()
}
