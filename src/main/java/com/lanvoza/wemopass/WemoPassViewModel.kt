/*
 * Holds WemoPass screen state in a mutable state container, exposes it through StateHolder, and
 * delegates error handling to errorHandler. On creation it starts config and plan loading plus
 * event and state observers in the view model scope. loadData can be called again to relaunch the
 * two load jobs. The reset methods clear one-shot fields with compare-and-set loops, so updates
 * made concurrently by the jobs are not overwritten.
 */
package com.lanvoza.wemopass

import androidx.lifecycle.ViewModel
import fr.StateHolder
import g.CoroutineUtils
import ib.ViewModelScopes
import ji.ConfigRepository
import ji.OrderRepository
import com.lanvoza.model.ApiManager as PaymentRepository
import ji.PlanRepository
import l9.MutableStateFactory
import li.AnalyticsContext
import sl.LoadConfigJob
import sl.LoadPlansJob
import sl.ObserveEventsJob
import sl.ObserveStateJob
import sl.WemoPassState
import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl
import vi.CouponRepository
import vi.TermsApi
import vi.TermsRepository

class WemoPassViewModel(
    val paymentRepository: PaymentRepository,
    val userRepository: TermsApi,
    val orderRepository: TermsRepository,
    val productRepository: CouponRepository,
    val couponRepository: OrderRepository,
    val subscriptionRepository: PlanRepository,
    val shareManager: AnalyticsContext,
    val configRepository: ConfigRepository,
    errorHandler: ErrorHandlerImpl
) : ViewModel(), ErrorAwareViewModelDelegate by errorHandler {

    /**
     * Starts with both Boolean fields false, the Long at 0L, and every nullable field null.
     */
    val mutableState = MutableStateFactory.create(
        WemoPassState(false, null, null, null, null, null, null, null, null, false, 0L, null, null, null, null, null, null)
    )
    val state = StateHolder(mutableState)

    init {
        // Construction launches the same two load jobs that a later loadData call repeats.
        loadData()
        CoroutineUtils.launch(ViewModelScopes.scope(this), null, null, ObserveEventsJob(this, null), 3)
        CoroutineUtils.launch(ViewModelScopes.scope(this), null, null, ObserveStateJob(this, null), 3)
    }

    fun resetMessages() {
        // If a job replaces the state between the read and compareAndSet, the loop rebuilds the
        // copy from the newer value. Only the two message fields change.
        do {
            val value = mutableState.value
        } while (!mutableState.compareAndSet(
                value,
                value.copy(
                    showCannotPlanChangeMessage = null,
                    showUpgradeInfo = null,
                )
            )
        )
    }

    fun loadData() {
        CoroutineUtils.launch(ViewModelScopes.scope(this), null, null, LoadConfigJob(this, null), 3)
        CoroutineUtils.launch(ViewModelScopes.scope(this), null, null, LoadPlansJob(this, null), 3)
    }

    /**
     * Clears the three ecPay title and banner fields, using the same retry loop as resetMessages.
     */
    fun resetProgress() {
        do {
            val value = mutableState.value
        } while (!mutableState.compareAndSet(
                value,
                value.copy(
                    ecPayNestedSubscriptionTitle = null,
                    ecPaySubscriptionBannerTitle = null,
                    ecPaySubscriptionBannerContent = null,
                )
            )
        )
    }
}
