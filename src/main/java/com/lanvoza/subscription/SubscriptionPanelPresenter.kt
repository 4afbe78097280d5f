/*
 * Builds one reactive pipeline for the subscription panel. It pairs the plan list from fetchPlans,
 * passed through TransformedSource with SubscriptionStatus.EXCLUSIVE_PLANS, with the user info
 * from the order repository, maps the pair, and delivers the result to two
 * SubscriptionPanelCallback handlers. The resulting subscription is registered through
 * addDisposable on the base presenter.
 */
package com.lanvoza.subscription

import bn.ActionSource
import bn.TransformedSource

import com.lanvoza.BasePresenter

import gk.SubscriptionPanelAction
import gk.SubscriptionPanelCallback
import gk.SubscriptionPanelView

import hh.ReloadAction

import ji.OrderRepository
import com.lanvoza.model.ApiManager as PaymentRepository
import ji.PlanRepository
import ji.SubscriptionStatus

import k9.RxSubscriptions

import li.AnalyticsContext

import pm.ReactiveSource

import th.Combiners

internal class SubscriptionPanelPresenter(
    private val userRepository: PaymentRepository,
    private val userSession: OrderRepository,
    private val analyticsContext: AnalyticsContext,
    private val planRepository: PlanRepository
) : BasePresenter<SubscriptionPanelView>() {

    fun loadSubscriptionPanel() {
        // Combine the exclusive plans with the user info, then subscribe to the result
        val exclusivePlans =
            TransformedSource(userRepository.fetchPlans(), SubscriptionStatus.EXCLUSIVE_PLANS, 1)
        // The user info is flat-mapped through SubscriptionPanelAction variant 1 before pairing,
        // so the zip below receives that derived value rather than the raw user info.
        val userInfo = userSession.getUserInfo().flatMap(SubscriptionPanelAction(this, 1))
        // Combiners.BOTH joins the plan source and the user-info source into one value, which
        // SubscriptionPanelAction variant 0 then maps for the view.
        val planAndDiscount = ReactiveSource.zip(exclusivePlans, userInfo, Combiners.BOTH)
            .map(SubscriptionPanelAction(this, 0))

        // ActionSource attaches ReloadAction to the pipeline. Callback variants 0 and 1 are passed
        // as the two handlers, in that order.
        addDisposable(
            RxSubscriptions.subscribe(
                ActionSource(planAndDiscount, ReloadAction(this, 12), 1),
                SubscriptionPanelCallback(this, 0),
                SubscriptionPanelCallback(this, 1),
                2
            )
        )
    }

}
