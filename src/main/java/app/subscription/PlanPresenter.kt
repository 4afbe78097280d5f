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
                .i(md.b_2.a())
                .h { it.data }
        val paymentTypes = planSource.loadPaymentInfo()
                .c({ (view as? PaymentTypeFragment)?.showPaymentType(it) }, sd.e_2.c)
        val combined = nd.h_2.q(ridePlans, paymentTypes, Hd.a_2.a)
        val loading = Ad.j_2(combined, { showLoading() }, sd.e_2.b, 2)
        addDisposable(j7.c5_2.f(Ad.l_2(loading, { hideLoading() }, 1), { handleError(it) }, { }, 2))
    }
}
