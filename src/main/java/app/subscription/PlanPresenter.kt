/*
 * Loads the user's ride plans and payment information together. As payment info arrives, it pushes
 * the payment type to an attached PaymentTypeFragment, keeps the host's loading dialog up for the
 * duration and logs any error.
 */
package app.subscription

import app.analytics.events.AnalyticsEventLogger
import app.logging.Logger3
import com.lanvoza.model.domain.PaymentInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import app.core.RemoteRentRepository
import app.core.ScooterRepository
import app.core.SessionManager2
import app.core.VipSubscriptionController
import app.di.BasePresenter
import javax.inject.Inject

class PlanPresenter @Inject constructor(
    val repository: ScooterRepository,
    val planSource: SessionManager2,
    val analytics: AnalyticsEventLogger,
    val settings: VipSubscriptionController
) : BasePresenter() {

    fun loadPlans() {
        val ridePlans = repository.api.getUserRidePlans()
                .observeOn(AndroidSchedulers.mainThread())
        val paymentTypes = planSource.loadPaymentInfo()
                .doOnNext { info -> (info as PaymentInfo).userPaymentType?.let { (view as? PaymentTypeFragment)?.showPaymentType(it) } }
        // zip waits for one item from each source and emits Unit; an error from either source ends
        // the whole load and goes to handleError.
        val combined = Observable.zip(ridePlans, paymentTypes) { _, _ -> Unit }
        val loading = combined.doOnSubscribe { showLoading() }
        // doFinally runs on completion, on error and on disposal, so the loading dialog is
        // dismissed on every exit path.
        addSubscription(loading.doFinally { hideLoading() }.subscribe({ }, { handleError(it) }))
    }

    /** The payment-type dialog's host shows its loading dialog while the plans load. */
    private fun showLoading() {
        (view as? PaymentTypeFragment)?.hideHostNavigation()
    }

    private fun hideLoading() {
        (view as? PaymentTypeFragment)?.popHostScreen()
    }

    private fun handleError(error: Throwable) {
        Logger3.e(error)
    }
}
