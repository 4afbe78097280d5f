package app.ui3

import com.lanvoza.components.CouponItemUiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fetches the default coupon for the view model's time plan through its
 * navigator and emits the result into the flow.
 */
internal suspend fun FlowCollector<CouponItemUiModel>.loadDefaultCoupon(
    viewModel: RentalPlanViewModel
) {
    // Failures from getDefaultCoupon are not caught here and propagate to the collector.
    emit(viewModel.navigator.getDefaultCoupon(viewModel.timePlanId))
}
