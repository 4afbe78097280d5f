/*
 * Hosts in-app campaign content in a transparent WebView whose page talks back through two
 * JavaScript interfaces. Their calls are posted to the main thread, where they update the element
 * rectangles and window size stored here. Touch handling uses those rectangles so that only
 * touches landing on a reported page element are consumed, while others fall through. Page events
 * reach the companion handlers, which re-measure the window, record profile values and post
 * numbered tasks when a callback is set. destroy() only schedules teardown, once, and the real
 * WebView destruction happens in destroyWebView.
 */
package app.webview

import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.view.MotionEvent
import android.webkit.WebView
import app.analytics3.CampaignError
import app.analytics3.ClickNotificationStore
import app.analytics3.SdkCoordinator
import app.bridge.RecommendationBridge
import app.campaign.Campaign
import app.collections.MapUtils
import app.dispatch3.DestroyTask
import app.lifecycle.Logger2
import app.util.SdkUtils
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class AppWebView (context: MutableContextWrapper)
    : WebView(context, null, 0) {
    var callback: OwnedBase? = null
    var destroyed = false
    var notificationId: Long = 0
    var inAppContent: Campaign? = null
    var uri: Uri? = null
    var currentUrl: String? = null
    var hasOverlay: Boolean = false

    /**
     * Page element bounds keyed by element id, in the page's own window coordinates; filled and
     * cleared by ElementRectUpdate on the main thread and read by onTouchEvent.
     */
    val elementRects = LinkedHashMap<String, RectF>()
    /**
     * When true, every view resize asks again for the window size.
     */
    var sizeListening: Boolean = false
    /**
     * Size last reported by the page through WindowSizeUpdate; used to scale elementRects to
     * fractions in onTouchEvent.
     */
    var windowWidth = 0
    var windowHeight = 0
    /**
     * True while the current gesture began on a registered element, so its later events are
     * forwarded.
     */
    private var touchActive = false
    var session: CampaignError? = null
    var pendingData: LinkedHashMap<*, *>? = null

    /**
     * Kept as single instances so they can be removed from the main queue by identity before
     * reposting or on destroy.
     */
    private val windowSizeTask = CreativeStudioTask(this, 0)
    private val startTask = CreativeStudioTask(this, 1)

    init {
        Logger2.logger.debug("init: %s", this)
        // transparent background
        setBackgroundColor(0)
        // Passing true clears the disk cache as well as the memory cache.
        clearCache(true)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        // Page scripts reach these objects by the given names; their methods run off the main
        // thread, which is why JsBridge posts its work.
        addJavascriptInterface(JsBridge(this), "Android")
        addJavascriptInterface(RecommendationBridge(this), "MinevelSdk")
        webViewClient = InAppWebViewClient(this, context, 0)
        webChromeClient = WebChromeHandler(this, 0)
    }

    companion object {
        val navigationTypes = arrayOf("opentab", "redirect", "get", "post")

        /**
         * Performs the real WebView teardown, bypassing the overridden destroy(); failures are
         * logged and swallowed so they do not reach the caller.
         */
        fun destroyWebView(webView: AppWebView) {
            try {
                Logger2.logger.debug("destroy: %s", webView)
                webView.superDestroy()
            } catch (e: Throwable) {
                Logger2.logger.debugWithCause(e, "destroy failed: %s", webView)
            }
        }

        fun handleChangeView(webView: AppWebView, event: JSONObject) {
            Logger2.logger.debug("giosg change view: %s", event)
            webView.getWindowSize()
            if (webView.callback != null) {
                SdkUtils.runOnMain(CreativeStudioTask(webView, 4))
            }
        }

        fun handleFormData(webView: AppWebView, event: JSONObject) {
            Logger2.logger.debug("giosg form: %s", event)

            val now = Calendar.getInstance().time
            val coordinator = SdkCoordinator.getInstance(webView.context)
            // API 24 and later support the XXX pattern, which prints an offset such as +05:30;
            // older versions format Z as +0530, and a colon is inserted after the sign and hours
            // to give the same shape.
            val str = if (Build.VERSION.SDK_INT >= 24) {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(now)
            } else {
                val offset = SimpleDateFormat("Z", Locale.US).format(now)
                val offsetWithColon = offset.subSequence(0, 3).toString() + ":" + offset.subSequence(3, offset.length)
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(now) + offsetWithColon
            }
            coordinator.setProfileValue(str, "qg_lead_gen_datetime")
            // The notification id is stored both as a profile value and as the last clicked
            // notification before the lead event is logged.
            SdkCoordinator.getInstance(webView.context).setProfileValue(webView.notificationId, "qg_lead_gen_notification_id")
            ClickNotificationStore.setLastClickNotification(webView.context, webView.notificationId)
            webView.logEvent("qg_inapp_lead_gen", MapUtils.toMap(Pair("leadType", "creativeStudio")))
        }

        fun handleStart(webView: AppWebView, event: JSONObject) {
            Logger2.logger.debug("giosg start: %s", event)
            // Cancels the pending start task so it cannot run after the page has already signalled
            // start.
            SdkUtils.removeOnMain(webView.startTask)
            webView.getWindowSize()
            if (webView.callback != null) {
                SdkUtils.runOnMain(CreativeStudioTask(webView, 2))
            }
        }
    }

    /**
     * Removing before posting keeps at most one copy of the shared size task queued, so bursts of
     * resize events collapse into one request.
     */
    private fun getWindowSize() {
        val task = this.windowSizeTask
        SdkUtils.removeOnMain(task)
        SdkUtils.runOnMain(task)
    }

    private fun superDestroy() {
        super.destroy()
    }

    /**
     * Routes the platform destroy call through scheduleDestroy so teardown is deferred to the main
     * queue and happens once.
     */
    override fun destroy() {
        scheduleDestroy(true)
    }

    /**
     * Builds a JSON payload with notificationId plus each param; keys and values are cast to
     * String, so a non-String entry throws ClassCastException, the catch logs it and no event is
     * tracked. A null params map tracks notificationId alone.
     */
    fun logEvent(eventName: String, params: Map<*, *>?) {
        try {
            val coordinator = SdkCoordinator.getInstance(context)
            val json = JSONObject()
            json.put("notificationId", notificationId)
            params?.also {
                for ((key, value) in it) {
                    json.put(key as String, value as String?)
                }
            }
            coordinator.trackEvent(eventName, json)
        } catch (e: Throwable) {
            Logger2.logger.debugWithCause(e, "log event failed: %s, %s", eventName, params)
        }
    }

    /**
     * Pending size and start tasks are cancelled on every call, even a repeat one; the destroyed
     * flag makes only the first call post a DestroyTask carrying deleteSession.
     */
    fun scheduleDestroy(deleteSession: Boolean) {
        SdkUtils.removeOnMain(windowSizeTask)
        SdkUtils.removeOnMain(startTask)
        if (destroyed) {
            Logger2.logger.debug("destroy but already destroyed: %s", this)
        } else {
            Logger2.logger.debug("arrange destroy: %b, %s", deleteSession, this)
            destroyed = true
            SdkUtils.runOnMain(DestroyTask(deleteSession, this, 1))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger2.logger.debug("detached: %s, %s", context, this)
        (context as? MutableContextWrapper)?.apply {
            baseContext = context.applicationContext
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Logger2.logger.debug("onSizeChanged: %dx%d, %b", w, h, sizeListening)
        if (sizeListening) {
            getWindowSize()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // With an overlay present, every event goes to the WebView unfiltered.
        if (hasOverlay) {
            return super.onTouchEvent(event)
        }

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Touch and element bounds are both turned into fractions of their own space so
                // they compare despite different sizes: on a 1080 px wide view a touch at x=540
                // gives 0.5, and an element spanning 100..300 in a 400 wide window gives
                // 0.25..0.75, so it hits.
                val px = event.x / width
                val py = event.y / height
                val elements = elementRects.values
                for (rect in elements) {
                    val left = rect.left / windowWidth
                    val top = rect.top / windowHeight
                    val right = rect.right / windowWidth
                    val bottom = rect.bottom / windowHeight
                    if (left <= px && px <= right && top <= py && py <= bottom) {
                        Logger2.logger.debug(
                            "touch: %.2f, %.2f, [%.2f,%.2f,%.2f,%.2f], %.2fx%.2f, %dx%d",
                            px,
                            py,
                            left,
                            top,
                            right,
                            bottom,
                            event.x,
                            event.y,
                            width,
                            height
                        )
                        touchActive = true
                        return super.onTouchEvent(event)
                    }
                }
                // No element was hit, so the down event is not consumed and the rest of the
                // gesture is not delivered here.
                Logger2.logger.debug(
                    "touch (ignore): %.2f, %.2f, %.2fx%.2f, %dx%d",
                    px,
                    py,
                    event.x,
                    event.y,
                    width,
                    height
                )
                touchActive = false
            }

            // Up and cancel end the gesture and are forwarded only if its down was accepted.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (touchActive) {
                    touchActive = false
                    return super.onTouchEvent(event)
                }
            }
        }
        // Other actions, such as moves, pass to the WebView only during an accepted gesture;
        // otherwise false is returned.
        return touchActive && super.onTouchEvent(event)
    }
}
