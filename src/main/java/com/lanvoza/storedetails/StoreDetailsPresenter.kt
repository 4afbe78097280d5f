/*
 * Presenter for a time plan's payment view. loadPaymentInfo fetches payment info from the order
 * repository and maps it with PaymentInfoMapper. It passes results to a PaymentCallback for this
 * presenter and to ResultCallbacks wrapping the caller's handler. On destroy it shuts down the
 * purchase manager before the base presenter is destroyed.
 */
package com.lanvoza.storedetails

import androidx.lifecycle.LifecycleOwner
import com.lanvoza.BasePresenter
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.TimePlan
import fk.PaymentCallback
import fk.PaymentInfoMapper
import fk.PaymentInfoView
import fk.ResultCallbacks
import ji.OrderRepository
import ji.PlanRepository
import ji.TicketProcessor
import k9.RxUtils
import li.AnalyticsContext

class StoreDetailsPresenter(
    private val repository: OrderRepository,
    private val timePlan: TimePlan,
    private val purchaseManager: PlanRepository,
    private val stateStore: TicketProcessor,
    private val tracker: AnalyticsContext
) : BasePresenter<PaymentInfoView>() {

    var paymentInfo: PaymentInfo? = null

    fun loadPaymentInfo(handler: PaymentCallback) {
        // Registered through addSubscription; the caller's handler is reached only through
        // ResultCallbacks(handler, 3).
        this.addSubscription(
            RxUtils.subscribe(
                this.repository.getPaymentInfo()
                    .g(PaymentInfoMapper(this, 1)),
                PaymentCallback(this, 3),
                ResultCallbacks(handler, 3)
            )
        )
    }

    /**
     * Releases the purchase manager and clears its callback before super.onDestroy, so no callback
     * keeps pointing at this presenter after it is destroyed.
     */
    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        this.purchaseManager.release()
        this.purchaseManager.callback = null
        super.onDestroy(lifecycleOwner)
    }
}
