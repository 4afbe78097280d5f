package app.webview

import android.webkit.JavascriptInterface

/**
 * This class is called by the WebView's JavaScript methods.
 */
class WebBridge {

    @JavascriptInterface
    fun sendData(deepLink: String, eventName: String, sendEvent: Boolean, closeOnLink: Boolean) {
        // Returns silently when no cached web view exists or it is not currently inside an
        // InAppView2.
        val view = InAppView2.cachedWebView?.get()?.parent as? InAppView2 ?: return
        // JavaScript interface methods run on a WebView background thread, so the action is posted
        // to this view's UI thread.
        view.post(CustomInAppAction(view, sendEvent, deepLink, closeOnLink, eventName))
    }

}
