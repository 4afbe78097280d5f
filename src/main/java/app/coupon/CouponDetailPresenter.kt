/*
 * Keeps the displayed coupon and drives the time-based and network parts of the coupon screen.
 * startCountdown converts seconds to milliseconds and keeps the timer, so that onDestroy can
 * cancel it with the view lifecycle. redeemCoupon shows progress, posts the coupon id through the
 * repository and hands each outcome to ActionResultCallback on the main thread, with 0 for an
 * error and 1 for a result.
 */
package app.coupon

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.analytics.events.AnalyticsEventLogger
import app.core.ScooterRepository
import app.di.BasePresenter
import app.util.subscribeBy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.parkinglot.CouponExpiryCountDown
import com.lanvoza.model.ImageLoaderImpl
import com.lanvoza.model.domain.Coupon
import javax.inject.Inject

class CouponDetailPresenter @Inject constructor(
    private val repository: ScooterRepository,
    val imageLoader: ImageLoaderImpl,
    val tracker: AnalyticsEventLogger
) : BasePresenter() {

    /**
     * The coupon must be set before renderView, startCountdown's timer or redeemCoupon read it.
     */
    lateinit var coupon: Coupon
    private var countDownTimer: CouponExpiryCountDown? = null


    /**
     * Cancels any running timer before the base teardown, so it stops ticking once the view is
     * gone.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        countDownTimer?.cancel()
        super.onDestroy(owner)
    }

    fun startCountdown(expireInSeconds: Int) {
        (view as CouponDetailFragment?)?.let {
            it.submitButton.visibility = View.GONE
            it.countDownText.visibility = View.VISIBLE
        }

        // The 1000L factor makes the product a Long; for example, 90 seconds becomes 90_000 ms.
        countDownTimer = CouponExpiryCountDown(expireInSeconds * 1000L, this).apply { start() }
    }

    /**
     * Redeems the coupon (POST /v24/users/me/coupons/{id}/redeem): a successful answer starts the
     * 120 s use countdown, a failed one shows its error (ActionResultCallback).
     */
    fun redeemCoupon() {
        (view as CouponDetailFragment?)?.let { progress.ProgressHelper.show(it) }
        // The subscription is registered through addSubscription, and observeOn runs both
        // callbacks on the main thread, where they may touch views.
        addSubscription(
            repository.api.postRedeemCoupon(coupon.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { ActionResultCallback(this, 0).invoke(it) }, onNext = { ActionResultCallback(this, 1).invoke(it) })
        )
    }
}
