package app.util

import android.os.Looper
import app.lifecycle.MainHandler

/**
 * Runs a runnable on the main thread: at once when already there, else posted.
 */
object MainThreadRunner {
    @JvmStatic
    fun runOnMain(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            MainHandler.handler.post(runnable)
        }
    }
}
