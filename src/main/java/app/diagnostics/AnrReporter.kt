/*
 * Checks the activity manager's processes in error state for one with this app's uid that is
 * marked not responding. It captures the main thread's current stack as a JSON array of frame
 * strings and hands it to f4_2 only when it differs from the last trace sent and g4_2.c accepts
 * the main thread. f6.a_2.b can skip the scan, and thrown errors go to f6.a_2.a.
 */
package app.diagnostics

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.core2.f4_2
import app.core2.g4_2
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrReporter {

    @JvmField
    val uid: Int = Process.myUid()

    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    var lastReport = ""

    @JvmField
    val cache = F6.a_2(16)

    @JvmStatic
    fun reportAnr(manager: ActivityManager) {
        if (f6.a_2.b(AnrReporter::class.java)) return
        try {
            // A null error-state list ends the call at once.
            for (info in manager.processesInErrorState ?: return) {
                if (info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && info.uid == uid) {
                    val mainThread = Looper.getMainLooper().thread
                    val trace = mainThread.stackTrace
                    val stackTrace = JSONArray().apply {
                        for (frame in trace) put(frame.toString())
                    }.toString()

                    if (stackTrace != lastReport && g4_2.c(mainThread)) {
                        lastReport = stackTrace
                        f4_2.a(info.shortMsg, stackTrace).b()
                    }
                }
            }
        } catch (t: Throwable) {
            f6.a_2.a(t, AnrReporter::class.java)
        }
    }

}
