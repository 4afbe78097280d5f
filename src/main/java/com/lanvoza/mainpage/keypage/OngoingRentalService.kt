/*
 * Shows a foreground notification with the time a rental has been running and updates it once a
 * second. onStartCommand reads the seconds already elapsed from the start intent and posts the
 * first notification through startForeground. It then launches a lifecycle-scoped coroutine that
 * rebuilds the notification each second and posts it again under the same id. buildNotification
 * turns a count of seconds into the text for both custom layouts. The job field makes later start
 * commands skip this setup, and onDestroy takes the notification down.
 */
package com.lanvoza.mainpage.keypage

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.lanvoza.R
import com.lanvoza.maincontainer.MainActivity
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OngoingRentalService : LifecycleService() {

    companion object {
        /**
         * startForeground and every later notify use this id, so each update replaces the one
         * notification instead of adding another.
         */
        private const val NOTIFICATION_ID = 7001
    }

    private val contentTitleLazy = lazy {
        getString(R.string.notification_title_rent_by_minutes)
    }

    /**
     * Lazy, so getString runs only on first use, once the service has a context.
     */
    private val channelId = lazy {
        getString(R.string.default_notification_channel_id)
    }

    /**
     * Set by the first start command and never cleared here; while it is non-null, later start
     * commands only return.
     */
    private var job: Job? = null

    private fun buildNotification(elapsed: Long, channelId: String): Notification {
        val pendingIntent = Intent(this, MainActivity::class.java).let { intent ->
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }

        // Shows HH:MM:SS once an hour has passed and MM:SS before that. For example, 3725 gives
        // 01:02:05 and 125 gives 02:05; hours are not capped at 24.
        val timeAmount = elapsed.let {
            val hour = elapsed / 3600
            val minute = (elapsed % 3600) / 60
            val second = elapsed % 60

            if (hour > 0) {
                String.format("%02d:%02d:%02d", hour, minute, second)
            } else {
                String.format("%02d:%02d", minute, second)
            }
        }

        val smallRemoteViews = RemoteViews(packageName, R.layout.notification_ongoing_rental_small).apply {
            setTextViewText(
                R.id.text_view_message,
                getString(R.string.notification_message_ongoing_rental, timeAmount),
            )
        }

        val largeRemoteViews = RemoteViews(packageName, R.layout.notification_ongoing_rental_large).apply {
            setTextViewText(
                R.id.text_view_message,
                getString(R.string.notification_message_ongoing_rental, timeAmount),
            )
            // The stop button fires the same pending intent as the notification body, which opens
            // MainActivity.
            setOnClickPendingIntent(R.id.button_stop_rental, pendingIntent)
        }

        return NotificationCompat.Builder(this, channelId).apply {
            setCustomContentView(smallRemoteViews)
            setCustomBigContentView(largeRemoteViews)
            setColor(this@OngoingRentalService.getColor(R.color.colorAccent))
            setColorized(true)
            setSmallIcon(R.drawable.ic_wemo_notification)
            setShowWhen(false)
            setContentIntent(pendingIntent)
            setOngoing(true)
            // Keeps the per-second reposts from sounding or vibrating again.
            setOnlyAlertOnce(true)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setCategory(NotificationCompat.CATEGORY_REMINDER)
            setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
        }.build()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (job == null) {
            // A missing intent and a missing extra both give zero, so the timer starts at 00:00.
            val elapsed = intent?.getLongExtra("key_keypage_info_time", 0L) ?: 0L

            // The special-use type is passed only on API 34 and up; older versions get 0.
            val foregroundServiceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0
            val notification = buildNotification(elapsed, channelId.value)
            ServiceCompat.startForeground(
                this,
                NOTIFICATION_ID,
                notification,
                foregroundServiceType
            )

            // The start is backdated by the elapsed seconds, so each tick reads the total from the
            // clock instead of counting ticks, and loop delays don't drift. With elapsed 90, ten
            // seconds later shows 01:40.
            val startTime = LocalDateTime.now().minusSeconds(elapsed)
            job = lifecycleScope.launch(Dispatchers.Main) {
                // Refresh the elapsed rental time shown in the notification
                val notificationManager = getSystemService(NotificationManager::class.java)
                // Stops only when lifecycleScope is cancelled as the service is destroyed.
                while (true) {
                    val seconds = Duration.between(startTime, LocalDateTime.now()).seconds
                    notificationManager?.notify(NOTIFICATION_ID, buildNotification(seconds, channelId.value))
                    delay(1000)
                }
            }
        }
        // If the process is killed, the system restarts the service and delivers the last start
        // intent again.
        return START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        // STOP_FOREGROUND_REMOVE also removes the notification.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }
}
