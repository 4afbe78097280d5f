package app.ui.components

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.lanvoza.webview.WemoWebView

/**
 * AndroidView factory of the in-page web view (branch 2 of the merged SwitchLambda): a frame holding
 * a full-width WemoWebView with JavaScript on, loading [url]. Links the page opens are handed to
 * [onUrl] when one is given; without it the web view follows them itself.
 */
class WebViewFactory(
    private val url: String,
    private val onUrl: ((String) -> Unit)?,
) : (Context) -> View {

    override fun invoke(context: Context): View {
        val frameLayout = FrameLayout(context)
        val webView = WemoWebView(context)
        // MATCH_PARENT wide, WRAP_CONTENT high: the page sets the height.
        webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val handler = onUrl ?: return false
                handler(request.url.toString())
                return true
            }
        }
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.loadUrl(url)
        frameLayout.addView(webView)
        return frameLayout
    }
}
