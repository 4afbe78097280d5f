package app.webview

import app.util.SdkUtils

/**
 * Task that destroys a web view, either right away or after a delay.
 */
class WebViewTask(val webView: InAppWebView, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            // INITIALIZE does not destroy; it schedules a DESTROY task 3000 ms later. Any other
            // mode destroys immediately.
            INITIALIZE -> // destroy this webview after a delay
                SdkUtils.postDelayedOnMain(WebViewTask(webView, DESTROY), 3000L)
            else -> InAppWebView.destroyWebView(webView)
        }
    }

    companion object {
        const val INITIALIZE = 0
        const val DESTROY = 1
    }
}
