/*
 * Hands out lazily created process-wide instances of the ad cache, request tracker, event logger
 * and main-thread handler holder, and maps a product JSON object onto ProductDetails. Each getter
 * reads the type's static instance and, only when it is null, locks on that class, checks again
 * and creates it, so concurrent first callers share one instance.
 */
package app.util

import ads.model.ProductDetails
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import tasks.AdCache
import tasks.EventLogger
import tasks.HandlerHolder
import tasks.MainHandlerHolder
import tasks.RequestTracker

object ProductParser {
    fun getAdCache(): AdCache {
        val cache: AdCache
        if (AdCache.instance != null) {
            cache = AdCache.instance
        } else {
            synchronized(AdCache::class.java) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from replacing an instance another thread has just created.
                if (AdCache.instance == null) {
                    AdCache.instance = AdCache(0)
                }
            }
            cache = AdCache.instance
        }
        return cache
    }

    /**
     * Missing keys give empty strings, quantity 0 and unit price 0; unit_price is read as a double
     * and narrowed to Float, so any precision beyond Float is lost.
     */
    fun parseProductDetails(jsonObject: JSONObject): ProductDetails {
        val productDetails = ProductDetails()
        productDetails.productId = ""
        productDetails.brand = ""
        productDetails.advertiserId = ""
        productDetails.productId = jsonObject.optString("product_id", "")
        productDetails.brand = jsonObject.optString("brand", "")
        productDetails.advertiserId = jsonObject.optString("advertiser_id", "")
        jsonObject.optString("category", "")
        jsonObject.optString("currency", "")
        productDetails.quantity = jsonObject.optInt("quantity", 0)
        productDetails.unitPrice = jsonObject.optDouble("unit_price", 0.0).toFloat()
        return productDetails
    }

    fun getRequestTracker(): RequestTracker {
        val tracker: RequestTracker
        if (RequestTracker.instance != null) {
            tracker = RequestTracker.instance
        } else {
            synchronized(RequestTracker::class.java) {
                if (RequestTracker.instance == null) {
                    RequestTracker.instance = RequestTracker()
                }
            }
            tracker = RequestTracker.instance
        }
        return tracker
    }

    fun getEventLogger(): EventLogger {
        val logger: EventLogger
        if (EventLogger.instance != null) {
            logger = EventLogger.instance
        } else {
            synchronized(EventLogger::class.java) {
                if (EventLogger.instance == null) {
                    EventLogger.instance = EventLogger()
                }
            }
            logger = EventLogger.instance
        }
        return logger
    }

    fun getMainHandlerHolder(): MainHandlerHolder {
        val holder: MainHandlerHolder
        if (HandlerHolder.instance != null) {
            holder = HandlerHolder.instance
        } else {
            synchronized(HandlerHolder::class.java) {
                if (HandlerHolder.instance == null) {
                    // The handler is bound to the main looper, so work posted through this holder
                    // runs on the main thread.
                    HandlerHolder.instance = MainHandlerHolder(Handler(Looper.getMainLooper()))
                }
            }
            holder = HandlerHolder.instance
        }
        return holder
    }
}
