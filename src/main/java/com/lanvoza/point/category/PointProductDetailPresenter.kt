/*
 * Shows one point product. A null product dismisses the view. Otherwise the product is stored, an
 * item page display event is logged, the fragment is told to render, and an account load is
 * subscribed with a ResultCallback that carries the product. Each non-null call repeats the
 * logging and adds another subscription.
 */
package com.lanvoza.point.category

import callbacks.ResultCallback

import com.lanvoza.BasePresenter
import com.lanvoza.model.ImageLoaderImpl
import com.lanvoza.model.domain.PointProduct

import bundles.BundleFactory

import repositories.ImageLoader
import com.lanvoza.model.ApiManager as PaymentRepository
import subscription.RxSubscriptions

import analyticsevents.AnalyticsAction
import analyticsevents.AnalyticsEvent
import analyticsevents.AnalyticsLogger
import analyticsevents.AnalyticsContext

import pointsui.PointProductDetailAction
import pointsui.PointProductDetailFragment
import pointsui.PointProductDetailView

import util.StringUtils

class PointProductDetailPresenter(val productRepository: PaymentRepository,
                                  imageLoader: ImageLoaderImpl,
                                  val analytics: AnalyticsContext) : BasePresenter<PointProductDetailView>() {

    var product: PointProduct? = null

    val imageLoader: ImageLoader = imageLoader

    fun showProductDetail(p: PointProduct?) {
        // Dismisses and returns before product is assigned, so the previous product stays stored.
        if (p == null) {
            (view as PointProductDetailFragment?)?.dismiss()
            return
        }

        // Assigned before logging, rendering and the account load.
        product = p

        val analytics = this.analytics
        // The bundle carries the event description, the display action and event under "action"
        // and "object", and the product id and title.
        val bundle = BundleFactory.create(analytics, "view", "item_page")
        val event = AnalyticsEvent.ITEM_PAGE_DISPLAY
        bundle.putString("description", event.description)
        StringUtils.putEventDescriptions(AnalyticsAction.DISPLAY, bundle, "action", event, "object")
        bundle.putString("product_id", p.id)
        bundle.putString("product", p.title)
        AnalyticsLogger.logEvent(analytics.logger, "wemo_points", bundle, 4)

        (view as PointProductDetailFragment?)?.renderProduct()

        // Configure observables to this view.
        addSubscription(
            RxSubscriptions.subscribeBy(
                productRepository.loadAccount(),
                PointProductDetailAction(this, 0),
                ResultCallback(this, 14, p),
                2)
        )
    }
}
