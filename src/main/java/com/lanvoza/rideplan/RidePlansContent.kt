/*
 * Builds a three-destination navigation graph inside the app theme, with the payment route as
 * start. The payment entry passes its current coupon forward by writing it to its own
 * savedStateHandle under "checked_coupon" before navigating. The selection screen reads that
 * coupon from the previous back-stack entry, writes its result there under
 * "result_time_plan_discount", then pops. The payment screen reads that result when it recomposes.
 * The redeem route only pops back to the selection screen.
 */
package com.lanvoza.rideplan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.theme.AppTheme
import app.ui3.RentalPlanViewModel
import app.promotion.PromotionActivityScreen
import com.lanvoza.components.CouponItemUiModel
import coupons.CouponScreens

/**
 * The screens of RidePlansPaymentActivity (the routes of the release's ride-plans navigation):
 * the payment of the plan in [input] ("ride_plans_payment/{arg_time_plan_id}"), where the coupon
 * is chosen ("ride_plans_voucher_selection/{arg_time_plan_id}"; the choice comes back on the
 * payment entry under "result_time_plan_discount"), and where a code is entered ("redeem_code").
 * A bought plan goes to [onPurchased].
 */
@Composable
fun RidePlansContent(
    input: RidePlansContract.Input,
    modifier: Modifier = Modifier,
    onNavigateUpClicked: () -> Unit,
    onPurchased: (TimePlanPurchaseResult) -> Unit,
    onCouponSelected: (RidePlansPaymentActivity.SelectCouponResult?) -> Unit,
) = AppTheme.Theme(false) {
    // Remembered so the same controller and back stack survive recomposition.
    val navController = rememberNavController()
    val plan = input.timePlan
    // The start route is the raw pattern, so its argument comes from the default value set below.
    NavHost(navController, startDestination = "ride_plans_payment/{arg_time_plan_id}", modifier = modifier) {
        composable(
            "ride_plans_payment/{arg_time_plan_id}",
            arguments = listOf(navArgument("arg_time_plan_id") { type = NavType.StringType; defaultValue = plan.id }),
        ) { entry ->
            val viewModel: RentalPlanViewModel = hiltViewModel()
            // Each new uiState value recomposes this entry.
            val state by viewModel.uiState.collectAsState()
            // Kept in remembered state so the purchase result outlives a later state in which
            // paySuccess is null again.
            var bought by remember { mutableStateOf<TimePlanPurchaseResult?>(null) }
            // Runs on every recomposition but only ever writes a non-null value, so the first
            // success stays until the entry leaves composition. Until then onPurchaseCompleted
            // does nothing.
            state.paySuccess?.let { bought = it }
            RidePlanPaymentScreen(
                viewModel = viewModel,
                plan = plan,
                selectCouponResult = entry.savedStateHandle.get<RidePlansPaymentActivity.SelectCouponResult>("result_time_plan_discount"),
                onFinish = onNavigateUpClicked,
                onSelectCoupon = { chosenPlan, coupon ->
                    entry.savedStateHandle["checked_coupon"] = coupon
                    navController.navigate("ride_plans_voucher_selection/${chosenPlan.id}")
                },
                onPurchaseCompleted = { bought?.let(onPurchased) },
                onBack = onNavigateUpClicked,
            )
        }
        // This argument has no default, so a navigation must supply the id, as onSelectCoupon does
        // with chosenPlan.id.
        composable(
            "ride_plans_voucher_selection/{arg_time_plan_id}",
            arguments = listOf(navArgument("arg_time_plan_id") { type = NavType.StringType }),
        ) {
            // This is the payment entry, because the payment route is the only place that
            // navigates here. If it is null, no coupon is preselected and the result is dropped.
            val payment = navController.previousBackStackEntry
            CouponScreens.CouponSelectScreen(
                item = payment?.savedStateHandle?.get<CouponItemUiModel>("checked_coupon"),
                onBack = { navController.popBackStack() },
                onResult = { result ->
                    payment?.savedStateHandle?.set("result_time_plan_discount", result)
                    navController.popBackStack()
                },
                onRedeem = { navController.navigate("redeem_code") },
            )
        }
        // Entering a code: the promotions page (the Promotions tab's), back to the coupon choice.
        composable("redeem_code") {
            // Back and navigate both pop to the selection screen, and the action click does
            // nothing.
            PromotionActivityScreen(startExchange = true, onBack = { navController.popBackStack() }, onNavigate = { navController.popBackStack() }, onActionClick = {})
        }
    }
}
