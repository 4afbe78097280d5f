package scrolling

import app.analytics.events.ButtonPosition
import app.faq.ActionListener
import com.lanvoza.webview.mkt.MktWebViewActivity

/**
 * Told by WemoWebView when the page was scrolled to its end ([kind] 13: MktWebViewActivity):
 * logs the post as browsed to its bottom buttons.
 */
class WebScrollListener(private val activity: MktWebViewActivity, private val kind: Int) : ActionListener {
    override fun onAction() {
        activity.viewModel.value.setButtonPosition(ButtonPosition.BOTTOM, activity.openedFromNotification)
    }
}
