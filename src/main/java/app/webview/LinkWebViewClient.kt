package app.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.faq.WebViewEventListener
import app.faq.WebViewListener

/**
 * Web view client of the app's web pages (WebViewActivity, BridgeWebViewActivity): reports page
 * loading to [listener]; links with a non-web scheme (tel:, mailto:, app deep links, ...) and, when
 * [openLinksExternally] is set, every link the page follows go to [listener] as an ACTION_VIEW
 * intent instead of loading in the view. A [WebViewEventListener] also gets the view once a page
 * has loaded.
 */
class LinkWebViewClient(
    private val openLinksExternally: Boolean,
    var listener: WebViewListener?
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener?.onLoadingChanged(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener?.onLoadingChanged(false)
        (listener as? WebViewEventListener)?.onWebViewCreated(view)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url ?: return false
        return handle(uri)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null) return false
        return handle(Uri.parse(url))
    }

    private fun handle(uri: Uri): Boolean {
        val scheme = uri.scheme?.lowercase()
        val web = scheme == "http" || scheme == "https"
        if (web && !openLinksExternally) {
            return false
        }
        val host = listener ?: return false
        host.onOpenIntent(Intent(Intent.ACTION_VIEW, uri))
        return true
    }
}
