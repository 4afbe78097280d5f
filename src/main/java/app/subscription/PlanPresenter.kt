package app.subscription

import app.clock.CurrentTimeSource
import app.core.RemoteRentRepository
import app.core.ScooterRepository
import app.core.SessionManager2
import app.core.VipSubscriptionController
import app.di.BasePresenter
import javax.inject.Inject

class PlanPresenter @Inject constructor(
    val repository: ScooterRepository,
    val planSource: SessionManager2,
    val timeSource: CurrentTimeSource,
    val settings: VipSubscriptionController
) : BasePresenter() {

    /**
     * Combines ride plans with payment info. The payment type goes to PaymentTypeFragment as it
     * arrives; the combined result itself is ignored.
     */
    fun loadPlans() {
        val ridePlans = (repository as RemoteRentRepository).apiService.getUserRidePlans()
                .i(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.a())
                .h { it.data }
        val paymentTypes = planSource.loadPaymentInfo()
                .c({ (view as? PaymentTypeFragment)?.showPaymentType(it) }, io.reactivex.rxjava3.internal.functions.Functions.c)
        val combined = io.reactivex.rxjava3.core.Single.q(ridePlans, paymentTypes, Hd.a_2.a)
        val loading = io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle(combined, { showLoading() }, io.reactivex.rxjava3.internal.functions.Functions.b, 2)
        addDisposable(io.reactivex.rxjava3.kotlin.SubscribersKt.f(Ad.l_2(loading, { hideLoading() }, 1), { handleError(it) }, { }, 2))
    }
}
