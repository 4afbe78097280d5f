/*
 * Chrome client shared by the in-app web view and two browser screens, where kind picks the
 * behaviour: kind 0 mutes console messages, kinds 1 and 2 drive the owning screen's progress bar,
 * and everything else goes to the default WebChromeClient. The owner must be of the type its kind
 * expects, because the progress code casts it.
 */
package app.webview

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.lifecycle.Logger2
import com.lanvoza.webview.WebViewActivity
import com.lanvoza.webview.bridge.BridgeWebViewActivity

internal class WebChromeHandler(
    private val owner: KeyEvent.Callback,
    private val kind: Int
) : WebChromeClient() {
    /**
     * Fixes kind 2 for the bridge screen so the cast in onProgressChanged holds.
     */
    constructor(owner: BridgeWebViewActivity) : this(owner, 2)

    private fun trace(level: Int, tag: String, message: String) {
    }

    override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
        when (kind) {
            0 -> {}
            else -> super.onConsoleMessage(message, lineNumber, sourceID)
        }
    }

    override fun onHideCustomView() {
        when (kind) {
            else -> super.onHideCustomView()
        }
    }

    override fun onProgressChanged(view: WebView?, progress: Int) {
        when (kind) {
            1 -> {
                var act = owner as WebViewActivity
                // The bar stays indeterminate until progress passes 25: at 20 nothing changes, at
                // 60 it becomes determinate and shows 60. A missing bar is skipped.
                if (act.horizontalProgressBar != null && progress > 25) {
                    act.horizontalProgressBar!!.isIndeterminate = false
                    act.horizontalProgressBar!!.progress = progress
                }
            }
            2 -> {
                var act = owner as BridgeWebViewActivity
                if (act.horizontalProgressBar != null && progress > 25) {
                    act.horizontalProgressBar!!.isIndeterminate = false
                    act.horizontalProgressBar!!.progress = progress
                }
            }
            else -> super.onProgressChanged(view, progress)
        }
    }

    override fun onShowCustomView(view: View?, customViewCallback: CustomViewCallback?) {
        when (kind) {
            else -> super.onShowCustomView(view, customViewCallback)
        }
    }
}
