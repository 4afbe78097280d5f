/*
 * Runs one deferred operation on an AppWebView, chosen by the action code fixed at construction.
 * The operations are: reporting the window size to the page, ending a start with a timeout error,
 * revealing a creative whose start completed, turning on size listening, or destroying the view.
 * Any code outside 0 to 5 schedules destruction.
 */
package app.webview

import android.view.View
import app.analytics3.CampaignError
import app.lifecycle.Logger2
import app.util.MapFactory

internal class CreativeStudioTask(
    private val view: AppWebView,
    private val action: Int
) : Runnable {

    override fun run() {
        when(action) {
            0 -> {
                // Asks the page to call the bridge's onWindowSize with its inner width and height.
                // The evaluation result is ignored, because the values reach native code through
                // that bridge call.
                val script = "javascript:Android.onWindowSize(window.innerWidth, window.innerHeight);"
                view.evaluateJavascript(script, null)
            }
            1 -> {
                val giosgJsUrl = view.currentUrl
                Logger2.logger.debug("giosg start timeout: %s, %s", giosgJsUrl, view.inAppContent?.creativeStudio)
                // The timeout is recorded as the session error, and the script URL is kept as
                // pending data before the view is scheduled for destruction. The URL is stored as
                // an empty string when none was set.
                view.session = CampaignError.GIOSG_ERROR_TIMEOUT
                view.pendingData = MapFactory.fromPairs("giosgJsUrl" to (giosgJsUrl ?: ""))
                view.scheduleDestroy(true)
            }
            2 -> {
                val client = view.callback
                // Only a callback that is a HostHolder leads to the reveal.
                // CreativeStudioView.configure installs such a holder wrapping itself, and any
                // other callback does nothing here.
                if(client is HostHolder) {
                    Logger2.logger.debug("onStart: %s", view)
                    val creativeStudioView = client.holder

                    creativeStudioView.overlayView?.also {
                        if(it.visibility != View.VISIBLE) {
                            it.visibility = View.VISIBLE
                        }
                    }

                    // The view made visible is the shared cached web view, which need not be this
                    // task's view. configure left both it and the overlay INVISIBLE when it
                    // started a load.
                    CreativeStudioView.cachedWebView?.get()?.also {
                        if(it.visibility != View.VISIBLE) {
                            it.visibility = View.VISIBLE
                        }
                        // Focus is requested only for overlay content, which is also the only case
                        // where configure attaches a BackKeyListener to the web view.
                        if(creativeStudioView.inAppContent.overlay) {
                            it.requestFocus()
                        }
                    }

                    creativeStudioView.loadListener?.onLoaded()
                }
            }
            3 -> {
                view.sizeListening = true
            }
            4 -> {

            }
            5 -> {
                AppWebView.destroyWebView(view)
            }
            else -> {
                // Unknown action codes fall back to destroying the view.
                view.scheduleDestroy(true)
            }
        }
    }
}
