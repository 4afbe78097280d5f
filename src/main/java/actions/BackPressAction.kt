package actions

import androidx.activity.OnBackPressedCallback
import com.lanvoza.webview.mkt.MktWebViewActivity

/**
 * Back handling of a web page screen ([kind] 3: MktWebViewActivity): steps back through the page
 * history, and closes the screen when there is no earlier page.
 */
class BackPressAction(private val activity: MktWebViewActivity, private val kind: Int) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        val webView = activity.webView
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            activity.finish()
        }
    }
}
