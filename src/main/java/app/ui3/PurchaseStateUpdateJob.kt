/*
 * Refreshes the purchase screen state. It sets the loading flag, loads user status and plans at
 * the same time in the caller's scope, and derives a RideAccessError from the user status first
 * and then the first plan. It logs an analytics event for some errors, restores a previously
 * selected plan by id, and publishes the result in one state update.
 */
package app.ui3

import com.lanvoza.model.domain.TimePlan
import com.lanvoza.model.domain.VehicleStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

/** 負責：比對狀態、更新 UiState（使用者端錯誤轉譯等） */
class PurchaseStateUpdateJob(
    private val vm: RidePlansViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        vm.stateFlow.update { it.copy(isLoading = true) }

        // Both loads start before either is awaited, so the two requests overlap.
        val userStatusJob = scope.async { UserStatusLoadJob(vm).load() }
        val plansJob = scope.async { PlansLoadJob(vm).load() }

        val userStatus = userStatusJob.await()
        val plans = plansJob.await()
        // Eligibility is judged on the first plan; an empty list judges nothing.
        val selectedPlan = plans?.firstOrNull()

        val error = when {
            // If either load gave null, no error is set and purchaseFail stays false.
            selectedPlan == null || userStatus == null -> null
            // Status codes without their own branch fall to the license check. For example, code 4
            // with scooterStatus FINISHED_ALLOW gives SERVER_ERROR.
            !userStatus.isAllowPurchase -> when (userStatus.userStatus) {
                0 -> RideAccessError.USER_IS_NOT_VALID
                2, 3, 9 -> RideAccessError.USER_IS_PENDING
                5 -> RideAccessError.USER_IS_UNCONFIRMED
                6, 7 -> RideAccessError.USER_IS_PENDING
                else -> if (userStatus.scooterStatus != VehicleStatus.FINISHED_ALLOW) {
                    RideAccessError.NO_LICENSE
                } else {
                    RideAccessError.SERVER_ERROR
                }
            }
            // Plan notes are only consulted when the user may purchase but the plan is not
            // purchasable.
            selectedPlan.isPurchasable -> null
            else -> when (selectedPlan.noteType) {
                TimePlan.TimePlanNoteType.TIME_PLAN_OVERLAPPING -> RideAccessError.TIME_PLAN_OVERLAPPING
                TimePlan.TimePlanNoteType.INVALID_USER_STATUS -> RideAccessError.INVALID_USER_STATUS
                TimePlan.TimePlanNoteType.RENTING -> RideAccessError.RENTING
                TimePlan.TimePlanNoteType.PAY_AGAIN_ONLY -> RideAccessError.PAY_AGAIN_ONLY
                TimePlan.TimePlanNoteType.CONFLICT_PLAN -> RideAccessError.CONFLICT_PLAN
                TimePlan.TimePlanNoteType.UNKNOWN -> RideAccessError.SERVER_ERROR
            }
        }
        // PAY_AGAIN_ONLY, CONFLICT_PLAN, SERVER_ERROR and a null error map to no event name, so
        // nothing is logged for them.
        when (error) {
            RideAccessError.USER_IS_NOT_VALID,
            RideAccessError.INVALID_USER_STATUS -> "rental_plans_unqualified_disable"
            RideAccessError.USER_IS_PENDING -> "rental_plans_unqualified_pending"
            RideAccessError.USER_IS_UNCONFIRMED -> "rental_plans_unqualified_unconfirmed"
            RideAccessError.NO_LICENSE -> "rental_plans_unqualified_no_license"
            RideAccessError.TIME_PLAN_OVERLAPPING -> "rental_plans_unqualified_plan_ongoing"
            RideAccessError.RENTING -> "rental_plans_unqualified_renting"
            else -> null
        }?.let {
            vm.analyticsTracker.tracker.logEvent(it)
        }
        // If the saved id is not in the new list, or the list is null, no plan is selected.
        val selected = vm.selectedPlanId?.let { id -> plans?.firstOrNull { it.id == id } }
        // Cleared after one use so later refreshes do not reselect it.
        vm.selectedPlanId = null // 清掉恢復用 id

        // isLoading drops in the same update that delivers the plans and error, so no state shows
        // finished loading without results.
        vm.stateFlow.update {
            it.copy(
                isLoading = false,
                plans = plans,
                selectedPlan = selected,
                purchaseError = error,
                purchaseFail = error != null,
            )
        }
    }
}
