/*
 * Handles a tap on a notification-center post: opens the post through the parent
 * NotificationCenterFragment's presenter, logs an analytics event, queues the post id for a read
 * mark, and shows the post as read in the adapter data and on the tapped row. The fragment is
 * reached through adapter.callbacks, whose target NotificationListFragment sets in setupView; when
 * callbacks is null only the row's read state changes.
 */
package app.ui

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.analytics.AnalyticsBundles
import app.notificationcenter.NotificationCenterFragment
import app.analytics.events.EventLogger
import com.lanvoza.model.domain.InformationPost
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

class NotificationItemClickListener(
    private val adapter: InformationAdapter,
    private val post: InformationPost,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.callbacks
            ?.let { it.target as NotificationListFragment }
            ?.also { fragment ->
                (fragment.requireParentFragment() as? NotificationCenterFragment)?.let {
                    it.presenter.also { presenter ->
                        presenter.loadInformationPost(post.id, app.notificationcenter.PostState(post.id, false, null, null))
                        presenter.cachedCategories
                            .firstOrNull { category -> category.key == post.category }
                            ?.also { category ->
                                val title = category.title
                                val tracker = presenter.tracker
                                val bundle = AnalyticsBundles.createBundle(tracker, "view", "main_page")
                                bundle.putString("description", TrackingEvent.INFORMATION_CENTER_CLICK_TITLE.description)
                                bundle.putString("action", InteractionType.CLICK.rawValue)
                                bundle.putString("title", post.title)
                                bundle.putString("object", title)
                                app.data.Dispatcher.logEventDefault(tracker.tracker, "notification_center", bundle, 4)
                            }
                    }
                }
                (fragment.requireParentFragment() as? NotificationCenterFragment)?.run {
                    // A LinkedHashSet keeps insertion order, and a post clicked several times is
                    // added once.
                    // Ids opened within 6 seconds are sent together in one read-mark request.
                    ReadMarks.add(presenter, post.id)
                }

                // The item is found by id while notifyItemChanged uses the bound position; the
                // payload lets the adapter update the row in place instead of a full rebind.
                fragment.notificationPostAdapter.apply {
                    items
                        .firstOrNull { it.listItemId == post.id }
                        ?.also {
                            (it as? InformationPost)?.readAt = ZonedDateTime.now()
                        }
                }.notifyItemChanged(position, "PAYLOAD_LISTITEM")
            }
        (holder as InformationViewHolder).setReadState(true)
    }
}
