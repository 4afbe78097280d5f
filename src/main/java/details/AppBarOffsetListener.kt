package details

import com.google.android.material.appbar.AppBarLayout
import com.lanvoza.notificationcenter.details.NotificationDetailsActivity
import kotlin.math.abs

/**
 * Fades the toolbar title of the notification detail in as the cover image collapses: hidden
 * while the app bar is expanded, fully shown once it is collapsed.
 */
class AppBarOffsetListener(private val activity: NotificationDetailsActivity, private val kind: Int) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        activity.titleText.alpha = if (range == 0) 1f else abs(verticalOffset).toFloat() / range
    }
}
