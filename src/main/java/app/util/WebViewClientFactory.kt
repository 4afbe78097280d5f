package app.util

import android.webkit.WebViewClient
import app.faq.WebViewListener
import app.webview.LinkWebViewClient

/** Builds the web view client of the app's web page screens (see [LinkWebViewClient]). */
object WebViewClientFactory {
    @JvmStatic
    fun create(openLinksExternally: Boolean, listener: WebViewListener): WebViewClient =
        LinkWebViewClient(openLinksExternally, listener)
}
