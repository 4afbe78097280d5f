package app.ui

import android.view.View
import app.notificationcenter.NotificationCenterFragment

/**
 * Click on the notification list's footer row (branch 0 of the merged SwitchClickListener). The footer
 * shows in the ALL category while system notifications are off; the click opens the system
 * notification settings through the notification center. Other categories have no analytics
 * callback, so the click does nothing there.
 */
class FooterClickListener(private val adapter: InformationAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = adapter.analytics?.target as NotificationListFragment? ?: return
        (fragment.requireParentFragment() as? NotificationCenterFragment)?.presenter?.openSystemSettings()
    }
}
