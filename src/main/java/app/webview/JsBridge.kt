/*
 * Receives calls from page JavaScript for AppWebView and hands each one to the main thread, since
 * these methods run on a WebView background thread. Layout and size calls become ElementRectUpdate
 * and WindowSizeUpdate runnables. Interaction events are parsed, checked against the campaign's
 * creative id and dispatched by type to the companion handlers or to posted tasks.
 */
package app.webview

import android.webkit.JavascriptInterface
import app.dispatch2.TaskRunner
import app.lifecycle.Logger2
import app.util.SdkUtils
import org.json.JSONObject

internal class JsBridge (private val webView: AppWebView) {
    @JavascriptInterface
    fun onElementLayoutChanged(id: String, add: Boolean, left: Float, top: Float, width: Int, height: Int) {
        SdkUtils.runOnMain(ElementRectUpdate(add, id, left, top, width, height, webView))
    }

    @JavascriptInterface
    fun onGiosgInteractionEvent(eventString: String) {
        try {
            val event = JSONObject(eventString)
            val interactionId = event.optString("interactionId")
            // With no campaign or no creative content the right side is null, which the String
            // from optString never equals, so the event is dropped.
            if (interactionId != webView.inAppContent?.creativeStudio?.id) {
                Logger2.logger.debug("giosg event but invalid id: %s, %s", interactionId, webView.inAppContent?.creativeStudio)
                return
            }
            when (event.optString("type")) {
                "interactiondesigner:ready" -> {
                    Logger2.logger.debug("giosg ready: %s", event)
                    SdkUtils.runOnMain(CreativeStudioTask(webView, 3))
                    return
                }
                "interactiondesigner:start" -> {
                    AppWebView.handleStart(webView, event)
                    return
                }
                "interactiondesigner:changeview" -> {
                    AppWebView.handleChangeView(webView, event)
                    return
                }
                "interactiondesigner:formdata" -> {
                    AppWebView.handleFormData(webView, event)
                    return
                }
                "interactiondesigner:exit" -> {
                    Logger2.logger.debug("giosg exit: %s", event)
                    SdkUtils.runOnMain(CreativeStudioTask(webView, 6))
                    return
                }
                "interactiondesigner:click" -> {
                    SdkUtils.runOnMain(TaskRunner(22, event, webView))
                    return
                }
            }
            // Types not listed fall through to this log with no action.
            Logger2.logger.debug("giosg event: %s", eventString)
        } catch (e: Throwable) {
            // Malformed JSON and any handler failure are caught here, so nothing propagates back
            // to the page.
            Logger2.logger.debugWithCause(e, "handle giosg event failed: %s", eventString)
        }
    }

    @JavascriptInterface
    fun onWindowSize(width: Int, height: Int) {
        SdkUtils.runOnMain(WindowSizeUpdate(width, height, webView))
    }
}
