/*
 * Builds one of two notification values for OngoingRentalService, which also serves as the
 * Context. Kind 0 returns the system NotificationManager. Any other kind makes sure the
 * ongoing-rental channel exists and returns that channel's id.
 */
package app.parking

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.compat.JobCompat
import com.lanvoza.mainpage.keypage.OngoingRentalService

class RentalNotificationFactory(
    private val service: OngoingRentalService,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        val context: Context = service
        when (kind) {
            0 -> {
                val flags = OngoingRentalService.defaultFlags
                val systemService = context.getSystemService("notification")
                // The result of getSystemService is cast directly, so a missing notification
                // service would throw here rather than return null.
                return systemService as NotificationManager
            }
            else -> {
                val flags = OngoingRentalService.defaultFlags
                // Notification channels exist only from API 26. On older devices no channel is
                // created, and only the id is returned.
                if (Build.VERSION.SDK_INT >= 26) {
                    JobCompat.prepare()
                    val channel: NotificationChannel = JobCompat.createChannel(context.getText(2131952672))
                    JobCompat.configure(channel)
                    channel.setDescription(context.getString(2131952671))
                    // Calling createNotificationChannel with an existing id updates that channel
                    // rather than adding a second one, so this branch can run more than once.
                    val systemService = context.getSystemService("notification")
                    (systemService as NotificationManager).createNotificationChannel(channel)
                }
                // The same id string is returned whether or not a channel was created.
                return "notification-channel-ongoing-rental"
            }
        }
    }
}
