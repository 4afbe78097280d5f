/*
 * Delivers the outcome of a bridge request to the web page, keyed by the page's promise id. The
 * kind set at construction picks the path. Banner, recommended-product and searched-product kinds
 * wrap the typed response or the error in a task posted through SdkUtils.runOnMain along with the
 * WebBridge. Any other kind expects a WebViewBridge and a JSONObject and writes a resolve or
 * reject script call itself. Values spliced into those scripts first pass through
 * escapeTemplateLiteral, because they sit between backticks.
 */
package ads.webbridge

import ads.model.PostBannerAdsResponse
import ads.model.PostProductAdsResponse
import app.analytics3.WebViewBridge
import app.callbacks2.DispatchRunnable2
import app.util.SdkUtils
import callbacks.CallbackBase
import errors.ErrorCode
import eventparams.EventProcessor
import org.json.JSONObject

/**
 * Hands the result of a bridge request back to the web page under its promise id.
 */
internal class PromiseCallback(
    bridge: EventProcessor, promiseId: String, type: Int
) : CallbackBase(5) {
    /**
     * Typed as EventProcessor, but each branch casts it. Kinds 0 to 2 need a WebBridge and other
     * kinds need a WebViewBridge, so a mismatch throws ClassCastException when the result arrives.
     */
    val bridge: EventProcessor
    val promiseId: String
    val kind = type

    init {
        this.bridge = bridge
        this.promiseId = promiseId
    }

    /**
     * The response is cast to the type the kind implies: PostBannerAdsResponse for banners and
     * PostProductAdsResponse for both product kinds. A null response is passed on as null.
     */
    override fun onSuccess(response: Any?) {
        when (kind) {
            KIND_BANNERS -> SdkUtils.runOnMain(
                DispatchRunnable2(
                    bridge as WebBridge,
                    response as PostBannerAdsResponse?,
                    this,
                    promiseId,
                    9
                )
            )
            KIND_RECOMMEND_PRODUCTS -> SdkUtils.runOnMain(
                DispatchRunnable2(
                    bridge as WebBridge,
                    response as PostProductAdsResponse?,
                    this,
                    promiseId,
                    10
                )
            )
            KIND_SEARCH_PRODUCTS -> SdkUtils.runOnMain(
                DispatchRunnable2(
                    bridge as WebBridge,
                    response as PostProductAdsResponse?,
                    this,
                    promiseId,
                    11
                )
            )
            else -> {
                val json = response as JSONObject?
                val bridge = bridge as WebViewBridge
                // A null JSON result is reported as a rejection with a fixed message instead of
                // resolving with empty data.
                if (json == null) {
                    // This path calls evaluateScript on the calling thread instead of posting it
                    // through SdkUtils.runOnMain.
                    bridge.evaluateScript(
                        "aiqMobileSdk.rejectGetRecommendationByScenario(`" + escapeTemplateLiteral(promiseId)
                                + "`, `Error getting recommendations`);"
                    )
                } else {
                    // escape the JSON so it can sit inside a JavaScript template literal
                    val escaped = escapeTemplateLiteral(json.toString())
                    // The page receives the JSON as text; for example {"a":1} is sent as
                    // {\"a\":1}, which the template literal reads back as {"a":1}.
                    bridge.evaluateScript(
                        "aiqMobileSdk.resolveGetRecommendationByScenario(`" + escapeTemplateLiteral(promiseId) + "`, `" +
                            escaped + "`);"
                    )
                }
            }
        }
    }

    /**
     * Errors follow the same kind split as onSuccess. The fallback branch ignores errorCode,
     * message and error and sends the fixed rejection text.
     */
    override fun onError(errorCode: ErrorCode?, message: String?, error: Throwable?) {
        when (kind) {
            KIND_BANNERS -> SdkUtils.runOnMain(
                WebViewCallbackTask(
                    bridge as WebBridge,
                    error,
                    errorCode,
                    message,
                    promiseId,
                    0
                )
            )
            KIND_RECOMMEND_PRODUCTS -> SdkUtils.runOnMain(
                WebViewCallbackTask(
                    bridge as WebBridge,
                    error,
                    errorCode,
                    message,
                    promiseId,
                    1
                )
            )
            KIND_SEARCH_PRODUCTS -> SdkUtils.runOnMain(
                WebViewCallbackTask(
                    bridge as WebBridge,
                    error,
                    errorCode,
                    message,
                    promiseId,
                    2
                )
            )
            else -> (bridge as WebViewBridge).evaluateScript(
                "aiqMobileSdk.rejectGetRecommendationByScenario(`" + escapeTemplateLiteral(promiseId)
                        + "`, `Error getting recommendations`);"
            )
        }
    }

    /**
     * Escapes backslash, backtick and dollar sign so a value cannot end the surrounding template
     * literal or open a ${} substitution, and also escapes quotes and control characters. For
     * example, a`b${c} becomes a\`b\${c}. Each character is mapped on its own, so a backslash
     * already in the input is doubled.
     */
    private fun escapeTemplateLiteral(value: String): String {
        val escaped = StringBuilder()
        for (c in value) {
            when (c) {
                '\u0000' -> escaped.append("\\0")
                '"' -> escaped.append("\\\"")
                '/' -> escaped.append("\\/")
                '\\' -> escaped.append("\\\\")
                '\u000C' -> escaped.append("\\f")
                '\r' -> escaped.append("\\r")
                '\b' -> escaped.append("\\b")
                '\t' -> escaped.append("\\t")
                '\n' -> escaped.append("\\n")
                '`' -> escaped.append("\\`")
                '$' -> escaped.append("\\\$")
                else -> escaped.append(c)
            }
        }
        return escaped.toString()
    }

    companion object {
        /**
         * Kinds passed by WebBridge's getBanners, recommendSponsoredProducts and
         * searchSponsoredProducts, in that order.
         */
        const val KIND_BANNERS = 0
        const val KIND_RECOMMEND_PRODUCTS = 1
        const val KIND_SEARCH_PRODUCTS = 2
    }
}
