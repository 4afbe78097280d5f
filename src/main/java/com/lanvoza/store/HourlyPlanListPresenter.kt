/*
 * On creation, logs a ride-plan panel display event with the hourly plan type. It then requests
 * the purchasable time plans. The request is observed on the main thread, combined with
 * SubscriptionStatus.timePlansHandler and passed to two HourlyPlanListCallback instances.
 */
package com.lanvoza.store

import androidx.lifecycle.LifecycleOwner
import bn.CombineWith
import com.lanvoza.BasePresenter
import com.lanvoza.model.domain.TimePlan
import ek.HourlyPlanListCallback
import ek.HourlyPlanListView
import f2.BundleFactory
import com.lanvoza.model.ApiManager as PaymentRepository
import ji.SubscriptionStatus
import ji.TimePlanRepository
import k9.RxUtils
import li.AnalyticsAction
import li.AnalyticsContext
import li.AnalyticsEvent
import li.AnalyticsLogger
import om.ObservableSchedulers
import q.StringUtils

class HourlyPlanListPresenter(
    private val interactor: PaymentRepository,
    private val tracker: AnalyticsContext
) : BasePresenter<HourlyPlanListView>() {

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        val timePlanType = TimePlan.TimePlanType.HOURLY_PLAN.rawValue

        // The bundle carries view, description, action, object and time_plan_type values, all sent
        // as one ride_plan event.
        val bundle = BundleFactory.createBundle(tracker, "view", "subscription_main")
        val event = AnalyticsEvent.RIDE_PLAN_PANEL
        bundle.putString("description", event.description)
        StringUtils.putAnalyticsValues(AnalyticsAction.DISPLAY, bundle, "action", event, "object")
        bundle.putString("time_plan_type", timePlanType)
        AnalyticsLogger.logEvent(tracker.logger, "ride_plan", bundle)

        // The subscription is registered through addSubscription; the callback variants 0 and 1
        // are passed as RxUtils.subscribe's second and third arguments.
        this.addSubscription(
            RxUtils.subscribe(
                CombineWith(
                    (this.interactor as TimePlanRepository).api.getPurchasableTimePlans()
                        .observeOn(ObservableSchedulers.mainThread()),
                    SubscriptionStatus.timePlansHandler,
                    1
                ),
                HourlyPlanListCallback(this, 0),
                HourlyPlanListCallback(this, 1)
            )
        )

    }
}
