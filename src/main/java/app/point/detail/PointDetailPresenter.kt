package app.point.detail

import app.analytics.events.AnalyticsEventLogger
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.core.ScooterRepository
import app.data.Dispatcher
import app.di.BasePresenter
import app.analytics.AnalyticsBundles
import app.util.subscribeBySingle
import app.util.subscribeBy
import com.lanvoza.model.ImageLoaderImpl
import com.lanvoza.model.domain.PointProduct
import com.lanvoza.point.PointDetailActivity

/**
 * Presenter for product detail (point exchange)
 */
class PointDetailPresenter(
    val repository: ScooterRepository,
    val imageLoader: ImageLoaderImpl,
    val tracker: AnalyticsEventLogger
) : BasePresenter() {

    var product: PointProduct? = null

    /** The product shown; read only after showProduct stored one. */
    val pointProduct: PointProduct
        get() = product!!

    /** Exchanges the shown product for points: errors go to callback 3, the response to 4. */
    fun exchangePointProduct() {
        (view as PointDetailFragment?)?.let { (it.activity as PointDetailActivity?)?.setLoading(true) }
        addSubscription(
            repository.api.postExchangePointProduct(pointProduct.id)
                .observeOn(app.scheduler.SchedulerHolder.mainThread())
                .subscribeBy(onError = PointDetailCallback(this, 3), onNext = PointDetailCallback(this, 4))
        )
    }

    fun showProduct(product: PointProduct?) {
        // A null product closes the screen with an error before anything is stored or tracked, so
        // every later step can rely on product being non-null.
        if (product == null) {
            (view as PointsContract?)?.let { (it as PointDetailFragment).finishWithError() }
            return
        }
        this.product = product
        val params = with(AnalyticsBundles.createBundle(tracker, "view", "item_page")) {
            putString("description", TrackingEvent.ITEM_PAGE_DISPLAY.description)
            AnalyticsBundles.putTwoRawValues(InteractionType.DISPLAY, this, "action", TrackingEvent.ITEM_PAGE_DISPLAY, "object")
            putString("product_id", product.id)
            putString("product", product.title)
            this
        }
        Dispatcher.logEventDefault(tracker.tracker, "wemo_points", params, 4)
        (view as PointsContract?)?.let { v ->
            ((v as PointDetailFragment).activity as PointDetailActivity).setLoading(false)
        }

        // The rider's points are fetched afresh (fetchProfile). If the fetch fails, the screen
        // closes with an error instead of showing the product.
        addSubscription(repository.fetchProfile().subscribeBySingle({
            (view as PointsContract?)?.finishWithError()
        }, { profile ->
            val isRegistered = (profile as? retrofit2.Response<*>)?.isSuccessful == true
            // A successful fetch of the rider's points shows the product. Anything else gets the
            // register message and the screen closes.
            if (isRegistered) {
                (view as PointsContract?)?.let { v ->
                    (v as PointDetailFragment).updateData(product)
                    v.displayProduct(product.id)
                }
            } else {
                (view as PointsContract?)?.finishWithRegisterMessage()
            }
        }))
    }
}
