/*
 * Loads coupon data for CouponFragment through the repository's API and passes each result or
 * error to a CouponLoadCallback. Both fetch methods first switch the parent HomeFragment's chrome
 * on, when the attached view sits inside one. They then register the subscription through
 * addSubscription.
 */
package app.coupon

import app.analytics.events.AnalyticsEventLogger
import app.core.RemoteRentRepository
import app.core.ScooterRepository
import app.di.BasePresenter
import app.home2.HomeFragment
import io.reactivex.rxjava3.core.Observable
import com.lanvoza.model.entity.ListResult
import app.scheduler.SchedulerHolder
import app.util.subscribeBy
import com.lanvoza.model.ImageLoaderImpl
import com.lanvoza.model.domain.Coupon

class CouponPresenter(
    val couponRepository: ScooterRepository,
    val imageLoader: ImageLoaderImpl,
    val analyticsTracker: AnalyticsEventLogger
) : BasePresenter() {

    fun fetchCoupons() {
        val couponFragment = view as CouponFragment?
        val parentFragment = couponFragment?.parentFragment
        if (parentFragment is HomeFragment) {
            parentFragment.setMainChromeVisible(true, null)
        }
        // The repository must be a RemoteRentRepository, or this cast throws ClassCastException
        // before any request is made.
        val repository = couponRepository as RemoteRentRepository
        // zip waits for both calls and emits one Pair, first from getCoupons(true) and second from
        // getCoupons(false). listData turns each failed response into null, and an error from
        // either call goes to onError instead.
        addSubscription(
                Observable.zip(repository.api.getCoupons(true).observeOn(SchedulerHolder.scheduler),
                        repository.api.getCoupons(false).observeOn(SchedulerHolder.scheduler)) { first, second -> Pair(first.listData(), second.listData()) }
                        .subscribeBy(onError = { CouponLoadCallback(this, 0).invoke(it) }, onNext = { CouponLoadCallback(this, 1).invoke(it) }))
    }

    /**
     * Same sequence as fetchCoupons for one coupon id, with its own pair of callbacks.
     */
    fun fetchCouponDetail(couponId:String) {
        val couponFragment = view as CouponFragment?
        val parentFragment = couponFragment?.parentFragment
        if (parentFragment is HomeFragment) {
            parentFragment.setMainChromeVisible(true, null)
        }
        val repository = couponRepository as RemoteRentRepository
        addSubscription(
                repository.api.getCouponDetail(couponId).observeOn(SchedulerHolder.scheduler)
                        .subscribeBy(onError = { CouponLoadCallback(this, 2).invoke(it) }, onNext = { CouponLoadCallback(this, 3).invoke(it) })
        )
    }
}

/** The coupons of a successful response, or null (a failed response or one without a body). */
private fun retrofit2.Response<ListResult<Coupon>>.listData(): List<Coupon>? = if (isSuccessful) body()?.data else null
