/*
 * Loads the point coupon list and a single coupon's detail for the coupon screen. Each load first
 * asks the fragment's parent, if it is a LoadingHost, to show loading. It then calls apiService on
 * the concrete repository and registers the resulting subscription through addSubscription.
 * CouponCallback and CouponDetailCallback instances built with this presenter receive the
 * outcomes.
 */
package com.lanvoza.point.coupon

import analytics.AnalyticsContext
import bn.z_2
import com.lanvoza.BasePresenter
import com.lanvoza.model.ImageLoaderImpl
import couponui.CouponCallback
import couponui.CouponDetailCallback
import couponui.MyPointCouponFragment
import couponui.MyPointCouponView
import host.LoadingHost
import io.reactivex.rxjava3.kotlin.SubscribersKt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import repository.CouponFunctions
import repository.ImageLoader
import com.lanvoza.model.ApiManager as PaymentRepository
import com.lanvoza.model.ApiManagerImpl as PaymentRepositoryImpl
class MyPointCouponPresenter(
    val apiProvider: PaymentRepository, imageLoader: ImageLoaderImpl,
    val analytics: AnalyticsContext
) : BasePresenter<MyPointCouponView>() {

    val imageLoader: ImageLoader = imageLoader

    fun loadCoupons() {
        // The cast throws if the attached view is not a MyPointCouponFragment. A parent that is
        // not a LoadingHost is skipped silently by the safe cast.
        view?.let { view ->
            ((view as MyPointCouponFragment).parentFragment as? LoadingHost)?.showLoading(true, null)
        }
        // apiService is reached only through PaymentRepositoryImpl, so any other PaymentRepository
        // implementation throws ClassCastException here.
        val repository = apiProvider as PaymentRepositoryImpl
        // The two getCoupons calls differ only in their boolean argument.
        val coupons = repository.apiService.getCoupons(true).m(AndroidSchedulers.a())
        val otherCoupons = repository.apiService.getCoupons(false).m(AndroidSchedulers.a())
        // Both coupon requests are zipped into a pair, which is then mapped for the view
        val zipped = Observable.y(coupons, otherCoupons, th.k_2.e)
        addSubscription(
            SubscribersKt.A0(
                z_2(zipped, CouponFunctions.pairMapper, 1),
                CouponCallback(this, 1),
                CouponCallback(this, 2),
                2
            )
        )
    }

    /**
     * Fetches one coupon by id, showing loading the same way loadCoupons does.
     * CouponDetailCallback is the handler specific to this request.
     */
    fun loadCouponDetail(couponId: String) {
        view?.let { view ->
            ((view as MyPointCouponFragment).parentFragment as? LoadingHost)?.showLoading(true, null)
        }
        addSubscription(
            SubscribersKt.A0(
                (apiProvider as PaymentRepositoryImpl).apiService.getCouponDetail(couponId).m(AndroidSchedulers.a()),
                CouponCallback(this, 0),
                CouponDetailCallback(this),
                2
            )
        )
    }
}
