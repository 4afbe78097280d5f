/*
 * Drives the WemoPass subscription panel. It loads subscription state on creation, clears two
 * message fields on request, and starts a payment job from pay. The state container is shared with
 * the launched jobs, which receive this view model.
 */
package com.lanvoza.wemopass.subscriptionpanel

import androidx.lifecycle.ViewModel
import fr.StateHolder
import g.CoroutineUtils
import ib.ViewModelScopes
import ji.OrderRepository
import ji.PlanRepository
import l9.MutableStateFactory
import ul.ExecutePaymentJob
import ul.LoadSubscriptionStateJob
import ul.SubscriptionPanelState
import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl
import vi.CouponRepository
import vi.TermsRepository

class WemoPassSubscriptionPanelViewModel(
    val userRepository: TermsRepository,
    val userRepositoryLegacy: CouponRepository,
    val couponRepository: OrderRepository,
    val promotionRepository: PlanRepository,
    errorHandler: ErrorHandlerImpl
) : ViewModel(), ErrorAwareViewModelDelegate by errorHandler {

    val mutableState = MutableStateFactory.create(SubscriptionPanelState(false, null, null, null, null))
    val state = StateHolder(mutableState)

    init {
        CoroutineUtils.launch(ViewModelScopes.scope(this), null, null, LoadSubscriptionStateJob(this, null), 3)
    }

    /**
     * Nulls loadingIndicatorMessage and dismissedModuleType in a compare-and-set retry loop,
     * keeping other fields written concurrently.
     */
    fun resetMessages() {
        do {
            val value = mutableState.value
        } while (!mutableState.compareAndSet(
                value,
                value.copy(
                    loadingIndicatorMessage = null,
                    dismissedModuleType = null,
                )
            )
        )
    }

    /**
     * Launches ExecutePaymentJob with card, code and the URL, in that argument order. For example,
     * when nativeWebPageUrl is null, pay("X", true) launches nothing and reports no error.
     */
    fun pay(code: String, card: Boolean) {
        // Copying the value into a local gives the job a non-null String, even if the repository
        // value changes afterwards.
        val nativeWebPageUrl = promotionRepository.nativeWebPageUrl ?: return

        CoroutineUtils.launch(
            ViewModelScopes.scope(this),
            null,
            null,
            ExecutePaymentJob(this, card, code, nativeWebPageUrl, null),
            3
        )
    }
}
