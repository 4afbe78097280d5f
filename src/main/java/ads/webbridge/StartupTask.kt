package ads.webbridge

import android.app.Application
import app.events.ImpressionEventLogger

// mode 0 schedules the mode 1 task, which handles unsent events
class StartupTask(val owner: ImpressionEventLogger, val context: Application, val mode: Int) : Runnable {
    /**
     * Any mode other than 0 handles unsent events directly.
     */
    override fun run() {
        when (mode) {
            0 -> owner.execute2(StartupTask(owner, context, 1))
            else -> owner.handleUnsentEvents(context)
        }
    }
}
