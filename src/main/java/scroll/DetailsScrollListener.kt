package scroll

import app.analytics.events.ButtonPosition
import app.parkinglot.VoidCallback
import com.lanvoza.notificationcenter.details.NotificationDetailsActivity

/** The detail was scrolled to its end: reported as the share button at the bottom. */
class DetailsScrollListener(private val activity: NotificationDetailsActivity, private val kind: Int) : VoidCallback {
    override fun onDone() {
        activity.presenter.shareInformationPost(ButtonPosition.BOTTOM, activity.openedFromNotification)
    }
}
