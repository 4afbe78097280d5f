/*
 * Exposes getRecommendationByScenario to page JavaScript in an AppWebView. The options string is
 * parsed as JSON, then the SDK's getRecommendation is called with a SwitchDelegate2 built from the
 * promise id. When options are missing or the call throws, the promise is rejected by evaluating
 * MinevelSdk.reject on the UI thread, with both arguments escaped for a single-quoted script
 * string.
 */
package app.bridge

import android.webkit.JavascriptInterface
import app.dispatch2.SwitchDelegate2
import app.webview.AppWebView
import app.lifecycle.Logger2
import app.personalization.AppStore
import app.personalization.ResponseCallback
import app.push.SdkManager
import app.util.SdkUtils
import org.json.JSONObject
import java.lang.ref.WeakReference

class RecommendationBridge(webView: AppWebView) {
    /**
     * The view is held weakly, so once it is collected each call returns with no reply to the
     * page.
     */
    val webViewRef = WeakReference(webView)

    @JavascriptInterface
    fun getRecommendationByScenario(promiseId: String, optionsStr: String?) {
        Logger2.logger.info("getRecommendationByScenario: %s, %s", promiseId, optionsStr)
        val webView = webViewRef.get() ?: return
        var options: JSONObject? = null
        try {
            if (optionsStr != null) {
                options = JSONObject(optionsStr)
            }
        } catch (e: Throwable) {
            Logger2.logger.error(e, "parse options failed")
        }
        // Both a null optionsStr and unparseable JSON end here.
        if (options == null) {
            val script = "MinevelSdk.reject('" + quoteArgument(promiseId) + "', 'No options')"
            SdkUtils.runOnUiThread(Runnable {
                webView.evaluateJavascript(script, null)
            })
            return
        }
        try {
            AppStore.cache.attach(webView.context)
            val scenarioIdString = options.optString("scenarioId")
            val callback = SwitchDelegate2(5, webView, promiseId)
            SdkManager.sdk().aiquaSdk.getRecommendation(
                scenarioIdString,
                options,
                ResponseCallback(callback)
            )
        } catch (e: Throwable) {
            Logger2.logger.error(e, "failed to get recommendation")
            // keep the message inside the quoted script argument
            val message = e.message.toString()
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
            val script = "MinevelSdk.reject('" + quoteArgument(promiseId) + "', '" + message + "')"
            SdkUtils.runOnUiThread(Runnable {
                webView.evaluateJavascript(script, null)
            })
        }
    }

    /**
     * Escapes a value for a single-quoted JavaScript string. U+2028 and U+2029 end a line inside
     * string literals in older JavaScript, so they are escaped too. For example a'b becomes a\'b.
     */
    private fun quoteArgument(value: String): String {
        return value
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")
    }
}
