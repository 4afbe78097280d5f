/*
 * Refreshes the purchase-related UI state by running three loaders at once: VIP status, purchased
 * ride plans and VIP plans. Their results decide whether purchase is enabled, which warning shows
 * and the promotion countdown. The payment type from the VIP plans is also stored on the discount
 * repository. Any failure goes to the view model's error handler.
 */
package app.plans

import androidx.lifecycle.viewModelScope
import com.lanvoza.model.domain.VehicleStatus
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RefreshUserStateAction(private val viewModel: WemoPassPanelViewModel, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(scope: CoroutineScope) {
        // The async jobs start in the view model's scope rather than the scope passed in, so they
        // are children of the view model's job.
        val scope = viewModel.viewModelScope
        try {
            val userStatusDeferred = scope.async { VipStatusLoader(viewModel)() }
            val ridePlansDeferred = scope.async { RidePlansLoader(viewModel)() }
            val paymentInfoDeferred = scope.async { VipPlansLoader(viewModel)() }
            val purchasedPlans = ridePlansDeferred.await()
            val userStatus = userStatusDeferred.await()
            val hasDefaultPlan = purchasedPlans.any { it.isDefault }

            // Set only when no plan is default, the scooter status is FINISHED_ALLOW and the user status is 1
            val canSelectPlan =
                !hasDefaultPlan && userStatus.scooterStatus == VehicleStatus.FINISHED_ALLOW && userStatus.userStatus == 1

            // The three warnings are mutually exclusive. A default plan shows the monthly-plan
            // warning. Otherwise a scooter status other than FINISHED_ALLOW shows the licence
            // warning. Otherwise a user status other than 1 is passed on as the warning value.
            // Null hides each warning.
            val alertInfoVisible = if (hasDefaultPlan) true else null

            val overdueInfoVisible =
                if (!hasDefaultPlan && userStatus.scooterStatus != VehicleStatus.FINISHED_ALLOW) true else null

            val overdueType =
                if (!hasDefaultPlan && userStatus.scooterStatus == VehicleStatus.FINISHED_ALLOW && userStatus.userStatus != 1) userStatus.userStatus else null

            // For example, a valid discount with countdown 90 gives 90000 ms. An invalid discount
            // and a missing discount both give 0.
            val countDownTime = userStatus.vipDiscount?.let { discount ->
                val countdownSeconds =
                    discount.countdown.takeIf { userStatus.vipDiscount.isValid() } ?: 0
                countdownSeconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
            } ?: 0L

            // The VIP plans result is awaited last, so that load overlaps the other work. A null
            // payment type keeps the repository's current value.
            val paymentType = paymentInfoDeferred.await().userPaymentType
            paymentType?.let {
                viewModel.discountRepository.paymentType = it
            }
            viewModel._uiState.update {
                it.copy(
                    enablePurchase = canSelectPlan,
                    promotionMillisInFuture = countDownTime,
                    showInMonthlyPlanWarning = alertInfoVisible,
                    showNoLicenseWarning = overdueInfoVisible,
                    showInvalidUserStatusWarning = overdueType
                )
            }
        } catch (error: Throwable) {
            viewModel.handleError(error)
        }
    }
}
