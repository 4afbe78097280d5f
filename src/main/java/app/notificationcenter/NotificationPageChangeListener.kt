/*
 * Reacts when the notification center pager lands on any page but the first; selecting page 0 does
 * nothing. It finds the category key of the selected tab by searching the fragment's tabKeys, adds
 * that key to the presenter's read categories, queues it in pendingReads and logs a view event.
 * Then, if notifications are off, it may show a one-time prompt that leads to settings.
 */
package app.notificationcenter

import androidx.viewpager2.widget.ViewPager2
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.analytics.AnalyticsBundles
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.settings.OpenSettingsAction
import app.tracking.logTrackingEvent
import java.util.concurrent.TimeUnit
import com.lanvoza.R

internal class NotificationPageChangeListener(
    val fragment: NotificationCenterFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val presenter = fragment.presenter
        val tab = fragment.tabLayout.getTabAt(position)
        // This is a reverse lookup by tab; if no entry matches, key is null, so read marking and
        // tracking are skipped, but the notification prompt can still run.
        val key =
            fragment.tabKeys.filterValues { it == tab }.keys.firstOrNull()
        if (position != 0) {
            if (key != null) {
                // remember the viewed category; the pending keys are handled after 6 seconds
                val readCategories = presenter.readCategories
                readCategories.onNext(readCategories.value!! + key)
                val pendingReads = presenter.pendingReads
                pendingReads.pendingKeys.add(key)
                // Only the first key in a batch posts flushRunnable, so keys selected within the
                // next 6 seconds join the same delayed run instead of scheduling more.
                if (!pendingReads.isScheduled) {
                    pendingReads.isScheduled = true
                    pendingReads.handler.postDelayed(
                        pendingReads.flushRunnable,
                        TimeUnit.SECONDS.toMillis(6)
                    )
                }
                val userEventTracker = presenter.userEventTracker
                val bundle = AnalyticsBundles.createEventBundle(userEventTracker, "view", "main_page")
                bundle.putString("description", TrackingEvent.INFORMATION_CENTER_CATEGORIES.description)
                bundle.putString("action", InteractionType.DISPLAY.rawValue)
                bundle.putString("object", key)
                userEventTracker.tracker.logTrackingEvent("notification_center", bundle)
            }
            // ask once about notifications while they are turned off
            if (!presenter.notificationChecker.isEnabled()) {
                val preferences = presenter.preferences.sharedPreferences
                if (!preferences.getBoolean("key-user-has-seen-notification-popup", false)) {
                    // The flag is written before the dialog is built, so the prompt is not offered
                    // again even when the view is gone and no dialog appears.
                    preferences.edit().putBoolean("key-user-has-seen-notification-popup", true).apply()
                    val view = presenter.view as NotificationCenterFragment?
                    if (view != null) {
                        val dialog = StatusDialog(view.requireContext(), StatusType.QUESTION)
                        dialog.setTitle(view.getString(R.string.notification_prompt_title))
                        dialog.setMessage(view.getString(R.string.notification_prompt_message), false)
                        dialog.positiveButtonRes = R.string.notification_prompt_settings
                        dialog.negativeButtonRes = R.string.notification_prompt_not_now
                        dialog.confirmAction = OpenSettingsAction(view)
                        dialog.show()
                    }
                }
            }
        }
    }
}
