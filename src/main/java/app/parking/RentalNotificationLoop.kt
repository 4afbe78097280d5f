/*
 * Coroutine body that waits one second, then rebuilds and posts the ongoing-rental notification
 * every second with the seconds elapsed since startTime. Every post uses id 7001, so each one
 * replaces the previous notification instead of adding another.
 */
package app.parking

import android.app.Notification
import android.app.NotificationManager
import com.lanvoza.mainpage.keypage.OngoingRentalService
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class RentalNotificationLoop(
    private val startTime: LocalDateTime,
    private val service: OngoingRentalService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (!coroutineScope.isActive) {
            return
        }
        delay(1000L)
        while (true) {
            val seconds = Duration.between(startTime, LocalDateTime.now()).getSeconds()
            val flags = OngoingRentalService.defaultFlags
            // Both the title and the notifier come from lazily held values on the service and are
            // cast on each pass.
            val notification: Notification = service.buildNotification(seconds, service.contentTitleLazy.value as String)
            (service.channelId.value as NotificationManager).notify(7001, notification)
            // The scope is checked after each post, so an inactive scope ends the loop before the
            // next wait.
            if (!coroutineScope.isActive) {
                return
            }
            delay(1000L)
        }
    }
}
