package app.ui3

import androidx.paging.PagingSource
import app.data.continuations.PostPageLoader
import app.di.AppComponent2
import app.promotion.PromotionDependencies
import app.promotion.PromotionStatus
import com.lanvoza.model.domain.TimePlanDiscount

/**
 * Paging-source factory of TimePlanViewModel (kind 2 of the former merged
 * app.rent.voucher.VoucherUiActionCallback): each refresh gets a new loader of the active
 * discounts of the time plan [planId], which is also kept on [dependencies] as the current one.
 */
class TimePlanPagingSourceFactory(
    val kind: Int,
    private val dependencies: PromotionDependencies,
    private val planId: String,
) : () -> PagingSource<Int, TimePlanDiscount> {
    override fun invoke(): PagingSource<Int, TimePlanDiscount> {
        val component = dependencies.application.generatedComponent() as AppComponent2
        val loader = PostPageLoader(PromotionStatus.ACTIVE, planId, AppComponent2.lookupServiceI(component))
        dependencies.tracker = loader
        return loader
    }
}
