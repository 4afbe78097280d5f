/*
 * Sets up a transparent WebView for in-app content with JavaScript and DOM storage on and zoom
 * off. Destruction is made idempotent and deferred: the first destroy marks the view and posts the
 * real WebView destroy through SdkUtils.postAsap, logging any failure, while later calls only log.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.MutableContextWrapper
import android.graphics.Color
import android.webkit.WebView
import app.lifecycle.Logger2
import app.model.Campaign
import app.util.SdkUtils

@SuppressLint("ViewConstructor")
class InAppWebView(context: MutableContextWrapper) : WebView(context, null, 0) {

    var inAppContent: Campaign? = null

    /// Only the first destroy call takes effect; later ones are ignored.
    private var destroyed = false

    init {
        setId(R.id.web_view)
        isLongClickable = true
        setOnLongClickListener(WebViewLongClickListener(0))

        setBackgroundColor(Color.TRANSPARENT)

        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
    }

    var onPageFinished = false

    override fun destroy() {
        if (destroyed) {
            Logger2.debug("destroy but already destroyed: %s", this)
            return
        }
        Logger2.debug("arrange destroy: %s", this)
        destroyed = true

        SdkUtils.postAsap {
            try {
                Logger2.debug("destroy: %s", this)
                // superDestroy reaches WebView.destroy directly, since calling destroy here would
                // hit the destroyed flag and return.
                superDestroy()
            } catch (t: Throwable) {
                Logger2.error(t, "destroy failed: %s", this)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detaching, the wrapper's base context is switched to the application context, so
        // the view no longer refers to its earlier context through the wrapper.
        Logger2.debug("detached: %s, %s", context, this)
        (context as? MutableContextWrapper)?.baseContext = context.applicationContext
    }

    private fun superDestroy() {
        // Use Super virtual method to circumvent the mechanism that ignores repeated calls to 'destroy'.
        super.destroy()
    }
}
