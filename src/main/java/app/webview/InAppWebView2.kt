/*
 * Configures a transparent, JavaScript-enabled web view with file access and no zoom, sets
 * MultiModeWebViewClient and ConsoleLogChromeClient on it, and holds the campaign it shows and a
 * page-finished flag.
 */
package app.webview

import android.content.MutableContextWrapper
import android.graphics.Color
import android.webkit.WebView
import app.lifecycle.Logger
import app.model.Campaign

class InAppWebView2(context: MutableContextWrapper) : WebView(context, null, 0) {
  var inAppContent: Campaign? = null
  var onPageFinished = false

  init {
    setBackgroundColor(Color.TRANSPARENT)
    clearCache(true)
    settings.javaScriptEnabled = true
    settings.allowFileAccess = true
    settings.setSupportZoom(false)
    settings.builtInZoomControls = false
    settings.displayZoomControls = false
    webViewClient = MultiModeWebViewClient(this, 0)
    webChromeClient = ConsoleLogChromeClient()
  }

  public override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    Logger.v("detached: %s", context)
    (context as? MutableContextWrapper)?.setBaseContext(context.applicationContext)
  }

  override fun destroy() {
    super.destroy()
    Logger.v("destroy")
  }
}
