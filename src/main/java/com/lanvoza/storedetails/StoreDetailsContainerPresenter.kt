/*
 * Holds the state StoreDetailsActivity reads to pick its path: a plan passed in at creation, or a
 * deep link and plan id copied from the intent. All three are mutable, so the activity sets them
 * after construction.
 */
package com.lanvoza.storedetails

import com.lanvoza.BasePresenter
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.utils.DeepLinkHelper.DeepLink
import fk.StoreDetailsContract
import com.lanvoza.model.ApiManager as PaymentRepository
import ji.StoreEventSource

class StoreDetailsContainerPresenter(
    timePlan: TimePlan?,
    val useCase: PaymentRepository,
    val eventSource: StoreEventSource
) : BasePresenter<StoreDetailsContract>() {

    /**
     * Null means the plan must still be loaded by id or the screen closes.
     */
    var timePlan: TimePlan? = null

    var timePlanId: String? = null
    var deepLink: DeepLink? = null

    init {
        this.timePlan = timePlan
    }
}
