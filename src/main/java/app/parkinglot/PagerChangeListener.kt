/*
 * Reacts to pager callbacks for one of three targets chosen by kind: the pricing plan pager of a
 * ScooterPricingView (kind 0), its time plan pager (kind 1), or a CircleIndicator (any other
 * kind). a ignores its arguments, b acts only for kinds 0 and 1, and c selects a plan or moves the
 * indicator. group must be the class its kind expects, or the cast throws.
 */
package app.parkinglot

import android.view.ViewGroup
import app.analytics.AnalyticsLogger
import app.map.MapFragment
import me.relex.circleindicator.CircleIndicator
import w3.e_2

class PagerChangeListener(
    val group: ViewGroup,
    val kind: Int,
) : e_2 {

    override fun a(offset: Float, pixels: Int) {
    }

    /**
     * For kinds 0 and 1, an i of 1 logs a swipe event and an i of 2 refreshes the indicator from
     * the pager's current item; other values do nothing.
     */
    override fun b(i: Int) {
        when (kind) {
            0 -> {
                when (i) {
                    1 -> {
                        // eventTrackListener is optional. When it is set, it must be a
                        // MapFragment, whose presenter supplies the analytics tracker.
                        val fragment = (group as ScooterPricingView).eventTrackListener
                        if (fragment != null) {
                            val analytics = (fragment as MapFragment).presenter().analytics
                            val logBundle = analytics.createBaseBundle()
                            AnalyticsLogger.logEventDefault(analytics.tracker, "find_wemo_pullup_menu_swipe_rate_plans", logBundle, 4)
                        }
                    }
                    2 -> {
                        val currentItem = (group as ScooterPricingView).pricingPlanViewPager.currentItem
                        ScooterPricingView.updateIndicator(group, group.pricingPlanViewPager, group.pricingPlanAdapter, currentItem)
                    }
                }
            }
            1 -> {
                when (i) {
                    1 -> {
                        val timeReminderView = (group as ScooterPricingView).eventTrackListener
                        if (timeReminderView != null) {
                            val analytics = (timeReminderView as MapFragment).presenter().analytics
                            val logBundle = analytics.createBaseBundle()
                            AnalyticsLogger.logEventDefault(analytics.tracker, "find_wemo_pullup_menu_swipe_time_plans", logBundle, 4)
                        }
                    }
                    2 -> {
                        val currentItem = (group as ScooterPricingView).timePlanViewPager.currentItem
                        ScooterPricingView.updateIndicator(group, group.timePlanViewPager, group.timePlanAdapter, currentItem)
                    }
                }
            }
        }
    }

    override fun c(i: Int) {
        when (kind) {
            // Passes i straight through as the plan position, with true as the second argument for
            // both pagers.
            0 -> (group as ScooterPricingView).selectPricingPlan(i, true)
            1 -> (group as ScooterPricingView).selectTimePlan(i, true)
            else -> {
                val indicator = group as CircleIndicator
                // indicator.a(i) runs only when indicator.k has an adapter and that adapter's c()
                // is above zero, so a missing adapter or a zero count is skipped.
                if (indicator.k.adapter != null && indicator.k.adapter!!.c() > 0) {
                    indicator.a(i)
                }
            }
        }
    }
}
