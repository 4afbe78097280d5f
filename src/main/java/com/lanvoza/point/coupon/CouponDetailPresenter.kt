/*
 * Shows one coupon's detail. It holds the coupon being displayed and the running countdown timer.
 * When a countdown starts, the submit button is replaced by countdown text. The timer is cancelled
 * when the lifecycle owner is destroyed.
 */
package com.lanvoza.point.coupon

import android.view.View
import androidx.lifecycle.LifecycleOwner
import analytics.AnalyticsContext
import com.lanvoza.BasePresenter
import com.lanvoza.model.ImageLoaderImpl
import com.lanvoza.model.domain.Coupon
import couponui.CouponDetailFragment
import couponui.CouponDetailView
import repository.ImageLoader
import com.lanvoza.model.ApiManager as PaymentRepository
import timer.CountdownTimer

class CouponDetailPresenter(
        val apiProvider: PaymentRepository, imageLoader: ImageLoaderImpl,
        val analytics: AnalyticsContext
) : BasePresenter<CouponDetailView>() {

    val imageLoader: ImageLoader = imageLoader

    var coupon: Coupon? = null

    var countDownTimer: CountdownTimer? = null

    /**
     * The timer is cancelled before the base teardown runs, so no countdown keeps running past the
     * presenter's destruction.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        countDownTimer?.cancel()
        super.onDestroy(owner)
    }

    fun startCountdown(seconds: Int) {
        // The button swap happens only while a view is attached, but the timer below starts either
        // way.
        view?.let { view ->
            val fragment = view as CouponDetailFragment
            fragment.submitButton.visibility = View.GONE
            fragment.countDownText.visibility = View.VISIBLE
        }

        // Seconds become a Long of milliseconds before the timer is built, for example 90 becomes
        // 90000.
        countDownTimer = CountdownTimer(seconds * 1000L, this, 3).apply {
            start()
        }
    }
}
