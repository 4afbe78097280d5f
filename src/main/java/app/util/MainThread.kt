package app.util

import app.lifecycle.MainHandler

/**
 * Posts work to the main thread through the shared MainHandler; cancel removes what is still
 * pending of a runnable.
 */
object MainThread {
    @JvmStatic
    fun post(runnable: Runnable) {
        MainHandler.handler.post(runnable)
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        MainHandler.handler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun cancel(runnable: Runnable?) {
        if (runnable != null) {
            MainHandler.handler.removeCallbacks(runnable)
        }
    }
}
