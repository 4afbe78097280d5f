/*
 * Builds JSON ad requests for product recommendations, banners and keyword search, and posts them
 * to the "/v0/proxy/ads" path of a base URL that requestDispatcher supplies. The three request
 * methods run the same steps in the same order. They resolve the application context, wrap the
 * caller's AsyncResult in an OverlayHolder, dispatch a start runnable, build the body, then post
 * it with success and failure handlers bound to the same dispatcher and holder. Errors while
 * building the body go to requestDispatcher.notifyError instead of being thrown. The companion
 * helpers build request identity and per-item campaign arrays, and reuse buildDeviceInfo for the
 * user_agent field.
 */
package ads.webbridge

import android.app.Application
import android.content.Context
import android.os.Build
import app.analytics3.AppInfo
import app.analytics3.SdkUtils
import app.callbacks2.DispatchRunnable
import app.compose.SwitchingLambda
import app.events.ImpressionEventLogger
import app.lifecycle.Logger2
import app.paging.DispatchHolder
import app.paging.MultiTypeWrapper
import app.sdk.core.SdkCore
import app.util.HttpPoster
import ads.model.CampaignItem
import ads.model.Product
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject

class AdProvider(application: Application, val marketplaceId: Int) : ads.api.AdProvider {
    val eventHandler = MultiTypeWrapper(this, 3)

    /**
     * The application is held weakly. Once it is collected, getAppContext returns null and every
     * request method returns at its first line without touching asyncResult.
     */
    val appContextRef = WeakReference(application)
    val requestDispatcher = DispatchHolder(2, 0.toByte())
    /**
     * httpClient shares requestDispatcher with the request methods below.
     */
    val httpClient = ImpressionEventLogger(application, requestDispatcher)

    /**
     * Each product adds one entry: its category path joined with " > " plus its id. For example,
     * ["Food", "Snacks"] becomes "Food > Snacks". A null category list puts null, which org.json
     * treats as removing the key, so that entry carries only "id".
     */
    override fun getProducts(category: String, placementId: Int, maxAds: Int, products: ArrayList<Product>, asyncResult: AsyncResult) {
        val context = getAppContext() ?: return
        val dispatchHolder = OverlayHolder(asyncResult, this, placementId, context, 1)
        // The start runnable is dispatched before the body is built, so it has already been queued
        // even when building fails and notifyError follows.
        requestDispatcher.dispatchAdEventRunnable(DispatchRunnable(dispatchHolder, 17))
        val headers = linkedMapOf(Pair("Accept", "application/json"), Pair("Content-Type", "application/json"))
        val data = JSONObject()
        try {
            // The value comes from the provider registered in SdkCore, not from this instance. If
            // that provider is not an AdProvider the value is null, and org.json then leaves
            // marketplace_id out of the body.
            data.put("marketplace_id", (SdkCore.instance().adProvider as? AdProvider)?.marketplaceId)
            data.put("page_number", 1)
            data.put("placements", JSONArray().put(JSONObject().put("placement_id", placementId)))
            // max_ads is sent only when positive; zero or a negative value omits the field.
            if (maxAds > 0) data.put("max_ads", maxAds)
            data.put("category", category)
            val prodArr = JSONArray()
            for (p in products) {
                prodArr.put(JSONObject().put("category", p.productCategories?.joinToString(" > ")).put("id", p.productId))
            }
            data.put("products", prodArr)
            // One generated user id is used as both session_id and customer_id.
            val sId = SdkUtils.getOrCreateUserId(context).toString()
            data.put("session_id", sId)
            data.put("customer", JSONObject().put("customer_id", sId).put("device_type", "android"))
        } catch (th: Throwable) {
            requestDispatcher.notifyError(dispatchHolder, th)
            return
        }
        // A null URL ends the call here without posting anything.
        val url = requestDispatcher.fetchApiUrl(context, dispatchHolder)
        if (url != null) {
            Logger2.logger.debug("getProducts: %s, %s", data, dispatchHolder)
            // The path is appended to the returned base, so a base "B" gives "B/v0/proxy/ads". The
            // success handler and the failure task share requestDispatcher and dispatchHolder with
            // the start runnable.
            HttpPoster.post(SdkCore.instance().networkClient, "$url/v0/proxy/ads", headers, data, SwitchingLambda(8, requestDispatcher, dispatchHolder), AirisUploadTask(1, requestDispatcher, dispatchHolder), null, 96)
        }
    }

    /**
     * Sends the same fields as getProducts except category, search and products, so the body
     * carries only the placement and customer data.
     */
    override fun getBanners(placementId: Int, maxAds: Int, asyncResult: AsyncResult) {
        val context = getAppContext() ?: return
        val dispatchHolder = OverlayHolder(asyncResult, this, placementId, context, 0)
        requestDispatcher.dispatchAdEventRunnable(DispatchRunnable(dispatchHolder, 15))
        val headers = linkedMapOf(Pair("Accept", "application/json"), Pair("Content-Type", "application/json"))
        val data = JSONObject()
        try {
            data.put("marketplace_id", (SdkCore.instance().adProvider as? AdProvider)?.marketplaceId)
            data.put("page_number", 1)
            data.put("placements", JSONArray().put(JSONObject().put("placement_id", placementId)))
            if (maxAds > 0) data.put("max_ads", maxAds)
            val sId = SdkUtils.getOrCreateUserId(context).toString()
            data.put("session_id", sId)
            data.put("customer", JSONObject().put("customer_id", sId).put("device_type", "android"))
        } catch (th: Throwable) {
            requestDispatcher.notifyError(dispatchHolder, th)
            return
        }
        val url = requestDispatcher.fetchApiUrl(context, dispatchHolder)
        if (url != null) {
            Logger2.logger.debug("getBanners: %s, %s", data, dispatchHolder)
            HttpPoster.post(SdkCore.instance().networkClient, "$url/v0/proxy/ads", headers, data, SwitchingLambda(7, requestDispatcher, dispatchHolder), AirisUploadTask(0, requestDispatcher, dispatchHolder), null, 96)
        }
    }

    /**
     * Same body as getProducts, except the keyword goes under "search" in place of "category".
     */
    override fun searchProducts(keyword: String, placementId: Int, maxAds: Int, products: ArrayList<Product>, asyncResult: AsyncResult) {
        val context = getAppContext() ?: return
        val dispatchHolder = OverlayHolder(asyncResult, this, placementId, context, 2)
        requestDispatcher.dispatchAdEventRunnable(DispatchRunnable(dispatchHolder, 16))
        val headers = linkedMapOf(Pair("Accept", "application/json"), Pair("Content-Type", "application/json"))
        val data = JSONObject()
        try {
            data.put("marketplace_id", (SdkCore.instance().adProvider as? AdProvider)?.marketplaceId)
            data.put("page_number", 1)
            data.put("placements", JSONArray().put(JSONObject().put("placement_id", placementId)))
            if (maxAds > 0) data.put("max_ads", maxAds)
            data.put("search", keyword)
            val prodArr = JSONArray()
            for (p in products) {
                prodArr.put(JSONObject().put("category", p.productCategories?.joinToString(" > ")).put("id", p.productId))
            }
            data.put("products", prodArr)
            val sId = SdkUtils.getOrCreateUserId(context).toString()
            data.put("session_id", sId)
            data.put("customer", JSONObject().put("customer_id", sId).put("device_type", "android"))
        } catch (th: Throwable) {
            requestDispatcher.notifyError(dispatchHolder, th)
            return
        }
        val url = requestDispatcher.fetchApiUrl(context, dispatchHolder)
        if (url != null) {
            Logger2.logger.debug("searchProducts: %s, %s", data, dispatchHolder)
            HttpPoster.post(SdkCore.instance().networkClient, "$url/v0/proxy/ads", headers, data, SwitchingLambda(9, requestDispatcher, dispatchHolder), AirisUploadTask(2, requestDispatcher, dispatchHolder), null, 96)
        }
    }

    /**
     * Returns the device description as a JSON string, or "" when no context is available. Missing
     * preferences default to "". os_version is the integer API level. model joins the manufacturer
     * and model with a space, so "Foo" and "Bar" give "Foo Bar".
     */
    fun buildDeviceInfo(): String {
        val context = getAppContext() ?: return ""
        val deviceInfo = JSONObject()
                .put("sdk_type", SdkUtils.getStringPrefOrDefault(context, "aiq_sdk_sub_type", ""))
                .put("sdk_version", SdkUtils.getStringPrefOrDefault(context, "aiq_sdk_sub_version", ""))
                .put("os_version", Build.VERSION.SDK_INT)
                .put("model", "${Build.MANUFACTURER} ${Build.MODEL}")
                .put("app_version", AppInfo.appVersion)
                .put("target_sdk_version", AppInfo.targetSdkVersion)
        return deviceInfo.toString()
    }

    /**
     * Calls SdkCore.onContextUnavailable on every call that finds no context, so repeated calls
     * report repeatedly.
     */
    fun getAppContext(): Context? {
        val ref = appContextRef.get()
        val appCtx = ref?.applicationContext
        if (appCtx == null) {
            SdkCore.onContextUnavailable()
        }
        return appCtx
    }

    companion object {
        /**
         * user_agent holds the device JSON as an embedded string, not a nested object. It becomes
         * "" when the context is gone.
         */
        fun buildRequestJson(provider: AdProvider, requestId: String, placementId: Int): JSONObject {
            val result = JSONObject()
                    .put("request_id", requestId)
                    .put("marketplace_id", provider.marketplaceId)
                    .put("placement_id", placementId)
                    .put("user_agent", provider.buildDeviceInfo())
            return result
        }

        /**
         * Writes parallel arrays in list order, so index i of each array describes items[i]. An
         * empty list gives empty arrays. The json object is changed in place and nothing is
         * returned.
         */
        fun appendProductFields(provider: AdProvider, json: JSONObject, items: ArrayList<CampaignItem>, reqTs: Long) {
            json
                    .put("campaign_ids", JSONArray(items.map { it.campaignId }))
                    .put("product_ids", JSONArray(items.map { it.productId }))
                    .put("req_ts", reqTs)
                    .put("ad_ids", JSONArray(items.map { it.adId }))
                    .put("advertiser_ids", JSONArray(items.map { it.advertiserId }))
                    .put("positions", JSONArray(items.map { it.position }))
                    .put("miscs", JSONArray(items.map { it.misc }))
        }
    }
}
