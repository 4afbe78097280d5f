/*
 * Exposes @JavascriptInterface methods to a WebView's page, turning the JSON strings it sends into
 * SDK calls. Results return by evaluating aiqMobileSdk resolve or reject scripts that echo the
 * page's callbackId. These methods are called on a WebView background thread, so evaluateScript
 * hops to the main thread, where evaluateJavascript must run. Both the context and the WebView are
 * held weakly, so calls become no-ops once either is collected.
 */
package app.analytics3

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import ads.webbridge.PromiseCallback
import app.lifecycle.logger
import app.util.JsonUtils
import app.util.MainThread
import app.webview.EventProcessor
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

class WebViewBridge(webView: WebView) : EventProcessor() {

    private val contextRef: WeakReference<Context> = WeakReference(webView.context.applicationContext)
    private val webViewRef: WeakReference<WebView> = WeakReference(webView)

    fun getContext(): Context? = contextRef.get().also{
        if (it == null) logger.debug("Context does not existed")
    }

    @JavascriptInterface
    fun setCustomKey(str: String?) {
        val context = getContext() ?: return
        try {

            // A missing "key" or "value" throws JSONException, which is logged, and no property is
            // set.
            val obj = JSONObject(str!!)
            val key = obj.getString("key")
            val value = obj.get("value")

            val sdkManager = SdkManager.getInstance(context)
            sdkManager.setUserProperty(value, key)

        } catch (e: JSONException) {
            logger.debugWithCause(e, "Set custom key exception")
        }
    }

    @JavascriptInterface
    fun logEvent(str: String?) {
        val context = getContext() ?: return
        try {

            val obj = JSONObject(str!!)
            val eventName = obj.getString("eventName")
            val params = obj.optJSONObject("parameters")

            // paramProcessor is shared static state; locking on the EventProcessor class keeps
            // concurrent bridge calls from using it at the same time.
            synchronized(EventProcessor::class.java) {
                EventProcessor.paramProcessor.process(params)
            }

            // vts is passed only when present; for example, {"eventName":"x","vts":12.5} sends
            // 12.5, and otherwise null is passed.
            if (obj.has("vts")) {
                val vts = obj.getDouble("vts")
                SdkManager.getInstance(context).sendEventWithParams(eventName, params, vts, null, true)
            } else {
                SdkManager.getInstance(context).sendEventWithParams(eventName, params, null, null, true)
            }
        } catch (e: JSONException) {
            logger.debugWithCause(e, "Log event exception")
        }
    }

    @JavascriptInterface
    fun getAppId(): String {
        // Returns an empty string to the page when the context has been collected.
        val context = contextRef.get() ?: return "".also{
            logger.debug("get app Id but no context")
        }
        val appId =  SdkUtils.getStringPrefOrDefault(context, "appId", "")
        logger.debug("get app Id: %s", appId)
        return appId
    }

    @JavascriptInterface
    fun nativeGetRecommendationByScenario(callbackId: String?, str: String?) {
        val context = getContext() ?: return
        try {
            val obj = JSONObject(str!!)
            val scenarioId = obj.getString("scenarioId")
            val product = JsonUtils.optStringOrNull("productId", obj)
            val filter = obj.optJSONObject("filter")
            val num = obj.optInt("num", DEFAULT_VALUE)
            val userId = JsonUtils.optStringOrNull("user_id", obj)
            val recOp = JSONObject()

            if (null != filter) recOp.put("filter", filter)
            // num defaults to 0, and only positive values are sent as "num_items": 5 is sent,
            // while 0 or -3 is omitted.
            if (num > DEFAULT_VALUE) recOp.put("num_items", num)
            if (SdkUtils.isNonEmpty(userId)) recOp.put("user_id", userId)

            val callback = PromiseCallback(this, callbackId)
            SdkManager.getInstance(context).getRecommendation(scenarioId, product, recOp, callback)
        } catch (e: JSONException) {
            // A malformed request rejects the page's promise with the JSON error message.
            evaluateScript(
                "aiqMobileSdk.rejectGetRecommendationByScenario(" +
                    jsString(callbackId) + ", " + jsString(e.message) + ");"
            )
        }
    }

    @JavascriptInterface
    fun nativeEcho(callbackId: String?, data: String?) {
        try {
            // Parsing only validates that data is a JSON object; the original string is echoed
            // back unchanged.
            JSONObject(data)
            evaluateScript(
                "aiqMobileSdk.resolveEcho(" +
                    jsString(callbackId) + ", " + jsString(data) + ");"
            )
        } catch (e: JSONException) {
            evaluateScript(
                "aiqMobileSdk.rejectEcho(" +
                    jsString(callbackId) + ", " + jsString(e.message) + ");"
            )
        }
    }

    /**
     * quote escapes the text into a JS string literal; a null value becomes the string "null", not
     * JS null.
     */
    private fun jsString(value: String?): String = JSONObject.quote(value.toString())

    fun evaluateScript(rawJavascript: String?){
        // If the WebView has been collected by the time this runs, the script is dropped.
        MainThread.post {
            webViewRef.get()?.evaluateJavascript(rawJavascript, null)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
