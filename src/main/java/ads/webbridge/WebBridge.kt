/*
 * Exposes methods to JavaScript in a WebView. Banner and sponsored-product requests go to
 * Manager's ad provider with a PromiseCallback that answers under the page's promise id. Click,
 * impression and sale methods build event JSON and hand it to the provider's impression logger.
 * The bridge holds only weak references to the WebView and the application context, so once either
 * is collected the getters log and return null and the logging methods return early. Constructing
 * a bridge registers one shared EventParametersProcessor in EventProcessor.processors under
 * EventProcessor.lock. Android calls @JavascriptInterface methods on a WebView background thread,
 * not the main thread.
 */
package ads.webbridge

import ads.model.Product
import ads.model.ProductDetails
import app.events.ImpressionEventLogger
import app.lifecycle.Logger2
import app.paging.DispatchHolder
import app.util.ProductParser
import android.content.Context
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebView
import eventparams.EventProcessor
import org.json.JSONArray
import org.json.JSONObject
import sdk.Manager
import java.lang.ref.WeakReference

internal class WebBridge(view: WebView) : EventProcessor() {

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * One instance is shared by every bridge, so later bridges find the entry added by the
         * first one instead of adding another.
         */
        private val eventParametersProcessor = EventParametersProcessor()

        @JvmStatic
        fun getWebView(bridge: WebBridge): WebView? {
            val webView = bridge.webView.get()
            if (webView == null) {
                Logger2.logger.log("WebView does not existed")
            }
            return webView
        }

        @JvmStatic
        fun parseProducts(list: String): ArrayList<Product> {
            val products = ArrayList<Product>()
            var string = list

            try {
                val bytes = Base64.decode(string, Base64.NO_WRAP)
                string = String(bytes, Charsets.UTF_8)
            } catch (e: Throwable) {
                Logger2.logger.logError(e, "decode base64 failed: %s", string)
            }

            try {
                val array = JSONArray(string)
                var i = 0
                val n = array.length()
                while (i < n) {
                    try {
                        // A non-object element gives null here, so the next call throws; the catch
                        // logs the index and skips that element without stopping the loop.
                        val product = array.optJSONObject(i)
                        // optString returns an empty string for a missing key, so a product
                        // without an id gets id "" and one without a category gets the single-item
                        // list [""].
                        val id = product.optString("id")

                        val category = product.optString("category")
                        val trim = category.split(">").map { it.trim() }

                        products.add(Product(id, trim))
                    } catch (e: Throwable) {
                        Logger2.logger.log("convert to product failed: %d", i)
                    }
                    i++
                }
            } catch (e: Throwable) {
                Logger2.logger.log("convert to products failed: %s", string)
            }
            return products
        }
    }

    /**
     * Weak references, so the bridge never keeps the context or WebView alive.
     */
    private val appContext: WeakReference<Context?>
    private val webView: WeakReference<WebView>

    init {
        appContext = WeakReference(
            view.context.applicationContext
        )
        webView = WeakReference(view)

        // register the event parameters processor once, dropping collected entries
        val processor = eventParametersProcessor
        synchronized(EventProcessor.lock) {
            var registered = false
            val iterator = EventProcessor.processors.iterator()
            while (iterator.hasNext()) {
                // The cast assumes every entry refers to an EventParametersProcessor. Cleared
                // references are removed during the search, but the search stops at the first
                // match, so cleared entries after it stay in the list.
                val existing = (iterator.next() as WeakReference<*>).get() as EventParametersProcessor?
                if (existing == null) {
                    iterator.remove()
                    continue
                }
                if (existing == processor) {
                    registered = true
                    break
                }
            }
            if (registered) {
                Logger2.logger.log("register event parameters processor (registered): %s", processor)
            } else {
                Logger2.logger.log("register event parameters processor: %s", processor)
                // Stored weakly like the other entries; the companion-object field keeps this
                // processor reachable.
                EventProcessor.processors.add(WeakReference(processor))
            }
        }
    }

    /**
     * Becomes null once the application context reference is cleared, and each logging method then
     * returns without doing anything.
     */
    val context: Context?
        get() {
            val context = appContext.get()
            if (context == null) {
                Logger2.logger.log("Context does not existed")
            }
            return context
        }

    /**
     * The outcome reaches the page through PromiseCallback with the banner kind, under promiseId;
     * start and max are passed unchanged to the provider.
     */
    @JavascriptInterface
    fun getBanners(
        promiseId: String, start: Int, max: Int
    ) {
        Logger2.logger.log("get banners: %s, %d, %d", promiseId, start, max)
        val provider = Manager.getInstance().adProvider
        provider.getBanners(
            start, max,
            PromiseCallback(this, promiseId, PromiseCallback.KIND_BANNERS)
        )
    }

    /**
     * Needs a non-empty adId, and a null misc is sent as "". Nothing is logged when the ad
     * provider is not an AdProvider or has no impression logger.
     */
    @JavascriptInterface
    fun logProductAdClick(adId: String?, misc: String?) {
        val context = context ?: return

        if (adId.isNullOrEmpty()) {
            Logger2.logger.log("log productAd click but no data")
            return
        }

        Logger2.logger.log("log productAd click: %s, %s", adId, misc)

        val adProvider = Manager.getInstance().adProvider as? AdProvider
        if (adProvider != null) {
            val impressionLogger = adProvider.impressionLogger
            if (impressionLogger != null) {
                val event = ImpressionEventLogger
                    .buildEventJson(context, "click")
                    .put("ad_id", adId)
                    .put("misc", misc ?: "")

                (impressionLogger.logger as DispatchHolder?)?.logEvent(
                    context,
                    event,
                    LogEventCallback(impressionLogger, context, event)
                )
            }
        }
    }

    /**
     * Unlike click logging, the event is built inside sendImpression rather than here.
     */
    @JavascriptInterface
    fun logProductAdImpression(adId: String?, misc: String?) {
        val context = context ?: return

        if (adId.isNullOrEmpty()) {
            Logger2.logger.log("log productAd impression but no data")
            return
        }

        Logger2.logger.log("log productAd impression: %s, %s", adId, misc)

        val adProvider = Manager.getInstance().adProvider as? AdProvider
        if (adProvider != null) {
            val impressionLogger = adProvider.impressionLogger
            impressionLogger?.sendImpression(context, adId, misc ?: "")
        }
    }

    /**
     * sales is plain JSON array text, not base64 as in parseProducts, and non-object entries are
     * skipped.
     */
    @JavascriptInterface
    fun logProductAdSales(sales: String?, orderId: String?) {
        val context = context ?: return

        if (sales.isNullOrEmpty()) {
            Logger2.logger.log("log productAd sales but no data")
            return
        }

        Logger2.logger.log("log productAd sales: %s, %s", orderId, sales)

        val products = ArrayList<ProductDetails>()
        try {
            val array = JSONArray(sales)
            var i = 0
            val n = array.length()
            while (i < n) {
                val item = array.optJSONObject(i)
                if (item != null) {
                    val product = ProductParser.parseProductDetails(item)
                    products.add(product)
                }
                i++
            }
        } catch (e: Throwable) {
            // If parsing fails partway through, the products parsed before the failure are still
            // sent.
            Logger2.logger.logError(e, "parse sales array failed")
        }
        // No event is sent when no product could be parsed.
        if (products.isNotEmpty()) {
            val adProvider = Manager.getInstance().adProvider as? AdProvider
            if (adProvider != null) {
                val impressionLogger = adProvider.impressionLogger
                if (impressionLogger != null) {
                    val event = ImpressionEventLogger
                        .buildEventJson(context, "sale")
                    val jsonArray = JSONArray()

                    // Each product becomes, for example,
                    // {"product_id":"p1","quantity":2,"unit_price":9.5}, with brand and
                    // advertiser_id added only when they are non-empty.
                    products.forEach { product ->
                        val item = JSONObject()
                            .put("product_id", product.id)
                            .put("quantity", product.quantity)
                            .put("unit_price", product.unitPrice)

                        val brand = product.brand
                        if (!brand.isNullOrEmpty()) {
                            item.put("brand", brand)
                        }

                        val advertiserId = product.advertiserId
                        if (!advertiserId.isNullOrEmpty()) {
                            item.put("advertiser_id", advertiserId)
                        }

                        jsonArray.put(item)
                    }

                    event.put("sales", jsonArray)

                    // order_id is left out when it is null or empty.
                    if (!orderId.isNullOrEmpty()) {
                        event.put("order_id", orderId)
                    }

                    (impressionLogger.logger as DispatchHolder?)?.logEvent(
                        context,
                        event,
                        LogEventCallback(impressionLogger, context, event)
                    )
                }
            }
        }
    }

    /**
     * The product list is decoded by parseProducts; input that cannot be decoded yields an empty
     * list, and the request is still sent.
     */
    @JavascriptInterface
    fun recommendSponsoredProducts(
        promiseId: String,
        category: String,
        start: Int,
        max: Int,
        base64ProductsJsonArray: String
    ) {
        Logger2.logger.log(
            "recommend sponsored products: %s, %s, %d, %d, %s",
            promiseId, category, start, max, base64ProductsJsonArray
        )
        val provider = Manager.getInstance().adProvider
        provider.getProducts(
            category, start, max,
            parseProducts(base64ProductsJsonArray),
            PromiseCallback(this, promiseId, PromiseCallback.KIND_RECOMMEND_PRODUCTS)
        )
    }

    /**
     * Same flow as recommendSponsoredProducts, with a keyword and the search kind, so the page is
     * answered through the search callback.
     */
    @JavascriptInterface
    fun searchSponsoredProducts(
        promiseId: String,
        keyword: String,
        start: Int,
        max: Int,
        base64ProductsJsonArray: String
    ) {
        Logger2.logger.log(
            "search sponsored products: %s, %s, %d, %d, %s",
            promiseId, keyword, start, max, base64ProductsJsonArray
        )
        val provider = Manager.getInstance().adProvider
        provider.searchProducts(
            keyword, start, max,
            parseProducts(base64ProductsJsonArray),
            PromiseCallback(this, promiseId, PromiseCallback.KIND_SEARCH_PRODUCTS)
        )
    }
}
