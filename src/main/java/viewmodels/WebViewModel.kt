package viewmodels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.events.AnalyticsEventLogger
import app.analytics.events.ButtonPosition
import app.analytics.events.NotificationSource
import com.lanvoza.model.domain.InformationPost
import com.lanvoza.model.domain.InformationPostCategory
import com.lanvoza.model.domain.ShareLink
import com.lanvoza.webview.mkt.MktWebViewActivity

/**
 * State of MktWebViewActivity: the information post it shows (intent extras "key-information-post",
 * "key-category", "key-share-link"), and the content-browse analytics (how the page's buttons were
 * reached: TOP when the page is taller than the window, ALL when it fits, BOTTOM once scrolled to
 * the end).
 */
class WebViewModel(state: SavedStateHandle) : ViewModel() {
    val info: InformationPost = state.get<InformationPost>("key-information-post")
        ?: throw IllegalArgumentException("information post is null")

    val category: InformationPostCategory? = state.get<InformationPostCategory>("key-category")

    /** The link the share icon shares: the one passed along, else the post's own. */
    val shareLink: ShareLink? = state.get<ShareLink>("key-share-link") ?: info.getShareLink()

    private var logger: AnalyticsEventLogger? = null

    /** Takes the screen's analytics logger while [lifecycle] lives. */
    fun bindLifecycle(host: MktWebViewActivity, lifecycle: Lifecycle) {
        logger = host.networkChain
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) logger = null
        })
    }

    /** Logs that the post was browsed with its buttons at [position]. */
    fun setButtonPosition(position: ButtonPosition, openedFromNotification: Boolean) {
        val source = if (openedFromNotification) NotificationSource.PUSH else NotificationSource.NOTIFICATION_CENTER
        logger?.logContentBrowse(info, category?.getTitle() ?: "", source, position)
    }
}
