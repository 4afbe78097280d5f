/*
 * Backs the WemoPass promotion payment form. State lives in a mutable container exposed through
 * StateHolder, and errors go to the delegated errorHandler. On creation it launches a promotion
 * events job and a promotion load job in the view model scope. resetMessages clears two one-shot
 * fields without losing concurrent updates.
 */
package com.lanvoza.wemopass.promotion

import androidx.lifecycle.ViewModel
import fr.StateHolder
import g.CoroutineUtils
import ib.ViewModelScopes
import ji.OrderRepository
import ji.PlanRepository
import ji.PromotionRepository
import l9.MutableStateFactory
import li.AnalyticsContext
import tl.LoadPromotionJob
import tl.PaymentFormState
import tl.PromotionEventsJob
import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl
import vi.CouponRepository

class WemoPassPromotionPaymentViewModel(
    val userRepository: CouponRepository,
    val couponRepository: OrderRepository,
    val orderRepository: PlanRepository,
    val promotionRepository: PromotionRepository,
    val shareManager: AnalyticsContext,
    errorHandler: ErrorHandlerImpl
) : ViewModel(), ErrorAwareViewModelDelegate by errorHandler {

    /**
     * Initial form state is false with three null fields.
     */
    val mutableState = MutableStateFactory.create(PaymentFormState(false, null, null, null))
    val state = StateHolder(mutableState)

    init {
        CoroutineUtils.launch(ViewModelScopes.scope(this), null, null, PromotionEventsJob(this, null), 3)
        CoroutineUtils.launch(ViewModelScopes.scope(this), null, null, LoadPromotionJob(this, null), 3)
    }

    fun resetMessages() {
        // Retries until compareAndSet succeeds against the latest value, so any state written by
        // the jobs in the meantime is kept.
        do {
            val value = mutableState.value
        } while (!mutableState.compareAndSet(
                value,
                value.copy(
                    showMissingCardAgreementMessage = null,
                    showPrivacyPolicySheet = null,
                )
            )
        )
    }
}
