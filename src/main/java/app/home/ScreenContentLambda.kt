/*
 * Builds composable lambdas for pager pages, lazy list rows and navigation destinations. Each
 * factory captures its arguments, such as a list, pager state, controller or activity, so callers
 * can pass the result straight in as content without writing the UI inline. The pages and rows
 * index into their lists with the page or row index they receive. Destinations wire screen
 * callbacks to the NavHostController or to the owning activity.
 */
package app.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import app.components.CouponItem
import app.components.InviteFriendScreen
import app.components.RemoteImage
import app.customerservice.CustomerServiceHost
import app.customerservice.CustomerServiceScreen
import app.calvaria.CalvaRiaNavHost
import app.returninspection.ReturnInspectionNavHost
import app.rideplan.RidePlansPaymentScreen
import app.theme.AppColors
import app.theme.AppTheme
import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.invitefriend.InviteFriendActivity
import com.lanvoza.model.domain.News
import com.lanvoza.model.domain.PricingPlan
import com.lanvoza.model.entity._PricingPlan
import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity
import com.lanvoza.landalio.car.returninspection.ReturnInspectionActivity
import com.lanvoza.rideplan.RidePlansPaymentActivity

object ScreenContentLambda {

    // Pager page with a news banner; news tagged "AD" get a label in the top end corner.
    fun newsBannerPage(
        onBannerClick: (News) -> Unit,
        newsList: List<News>
    ): @Composable PagerScope.(page: Int) -> Unit = { page ->
        Box(modifier = Modifier.clickable { onBannerClick(newsList[page]) }) {
            // newsList[page] is read on each use, so page must stay within newsList's range or the
            // page throws.
            RemoteImage(
                newsList[page].bannerUrl,
                "Ad Banner Image",
                Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Only an exact "AD" entry in tags shows the label.
            if (newsList[page].tags.contains("AD")) {
                // Label text comes from a string resource, drawn over a half-transparent black
                // rounded background in the top end corner.
                Text(
                    text = stringResource(2131952246),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(4.dp))
                        .padding(horizontal = 4.dp),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 14.sp
                )
            }
        }
    }

    /**
     * The first callback navigates to the route it receives and ignores its second argument. The
     * second callback finishes the hosting activity.
     */
    fun inviteFriendDestination(
        navController: NavHostController,
        activity: InviteFriendActivity
    ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        InviteFriendScreen(
            null,
            { route, _ -> navController.navigate(route) },
            { activity.finish() }
        )
    }

    /**
     * The screen's collaborators come from the host. One callback pops the back stack and the
     * other calls navigateUp; neither uses the Boolean result.
     */
    fun customerServiceDestination(
        host: CustomerServiceHost,
        navController: NavHostController
    ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CustomerServiceScreen(
            host.presenter,
            host.zendeskManager,
            host.keyPageInfoListener,
            { navController.popBackStack() },
            { navController.navigateUp() }
        )
    }

    /**
     * The destination wraps a nested nav host in AppTheme with the same controller and the owning
     * activity.
     */
    fun calvaRiaDestination(
        navController: NavHostController,
        activity: CalvaRiaActivity
    ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AppTheme(true) {
            // The nested host gets the outer navController, not a new one.
            CalvaRiaNavHost(navController, activity)
        }
    }

    /**
     * Same wiring as calvaRiaDestination, for the return inspection flow.
     */
    fun returnInspectionDestination(
        navController: NavHostController,
        activity: ReturnInspectionActivity
    ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AppTheme(true) {
            ReturnInspectionNavHost(navController, activity)
        }
    }

    // Pager page with a pricing plan; the current page gets a thicker, highlighted border.
    @OptIn(ExperimentalLayoutApi::class)
    fun pricingPlanPage(
        pagerState: PagerState,
        plans: List<PricingPlan>
    ): @Composable PagerScope.(page: Int) -> Unit = { page ->
        val (borderColor, borderWidth) = if (pagerState.currentPage == page) {
            // The highlight follows currentPage. This lambda reads pagerState, so a page
            // recomposes and changes its border as the user swipes.
            AppColors.selectedBorder to 2.dp
        } else {
            AppColors.border to 1.dp
        }
        Row(
            modifier = Modifier
                .border(borderWidth, borderColor, RoundedCornerShape(8.dp))
                .padding(8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // plans[page] is held as _PricingPlan. A page index past the end of plans throws.
            val plan: _PricingPlan = plans[page]
            Text(plan.name)
            FlowRow(horizontalArrangement = Arrangement.Start) {
                // The tags flow onto more lines when the row is too narrow.
                PricingPlanTags(plan)
            }
        }
    }

    /**
     * LazyPagingItems returns null for an item that has not loaded yet, and such a row draws
     * nothing. Indexing also lets paging load more items.
     */
    fun couponItem(
        coupons: LazyPagingItems<CouponItemUiModel>,
        selectedCoupon: MutableState<CouponItemUiModel?>
    ): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val model = coupons[index]
        if (model != null) {
            // Clicking the row selects this coupon. A row counts as selected when its id matches
            // the selected coupon's id, so a reloaded copy stays selected. The check callback
            // either sets this coupon or clears the selection to null.
            CouponItem(
                Modifier.clickable { selectedCoupon.value = model },
                model,
                true,
                model.id == selectedCoupon.value?.id,
                { checked -> selectedCoupon.value = if (checked) model else null }
            )
        }
    }

    /**
     * The result code goes to setResult with no data intent. Finishing is a separate callback, so
     * the screen controls whether the result is set before the activity closes.
     */
    fun ridePlansPaymentDestination(
        navController: NavHostController,
        activity: RidePlansPaymentActivity
    ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        RidePlansPaymentScreen(
            null,
            true,
            { navController.popBackStack() },
            { resultCode -> activity.setResult(resultCode) },
            { activity.finish() }
        )
    }
}
