package app.clicks

import android.view.View
import app.analytics.events.ButtonPosition
import com.lanvoza.notificationcenter.details.NotificationDetailsActivity
import com.lanvoza.view.widget.WemoNestedScrollView

/**
 * Once the detail's scroll view is laid out, reports where the share button sits: TOP when the
 * content is taller than the visible area, ALL when it fits. Runs once.
 */
class LayoutChangeListener(
    private val kind: Int,
    private val scrollView: WemoNestedScrollView,
    private val activity: NotificationDetailsActivity,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        v.removeOnLayoutChangeListener(this)
        val content = scrollView.getChildAt(0)
        val position = if (content != null &&
            scrollView.height < content.height + scrollView.paddingTop + scrollView.paddingBottom
        ) ButtonPosition.TOP else ButtonPosition.ALL
        activity.presenter.shareInformationPost(position, activity.openedFromNotification)
    }
}
