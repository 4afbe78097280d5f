package app.core

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context

/**
 * The lazy values of app.core classes that the release built through the merged app.map.DeferredAction
 * (left out): just the branches these classes use, chosen by the same kind numbers.
 */
class DeferredAction(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // ScooterRepository's lazy value: the release only read the repository's Gson and yielded null.
        14 -> {
            (target as ScooterRepository).gson
            null
        }
        15 -> (target as PromotionAlarmCanceller).application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        16 -> (target as NotificationHelper).application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        else -> throw IllegalArgumentException("no deferred action of kind $kind")
    }
}
