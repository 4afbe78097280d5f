/*
 * Presenter for a ChangeSubscriptionView that holds a payment repository and a plan repository and
 * adds no members of its own to BasePresenter.
 */
package com.lanvoza.subscription

import com.lanvoza.BasePresenter

import gk.ChangeSubscriptionView

import com.lanvoza.model.ApiManager as PaymentRepository
import ji.PlanRepository

internal class ChangeSubscriptionPresenter(
    private val userRepository: PaymentRepository,
    private val planRepository: PlanRepository
) : BasePresenter<ChangeSubscriptionView>() {
}
