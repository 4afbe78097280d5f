package app.timing

import android.os.Handler
import android.os.Looper

/**
 * Runs the last action handed to [submit] once [delayMillis] have passed without a newer one,
 * on the main thread. [reset] forgets a pending action without running it.
 */
class Debouncer(private val delayMillis: Long = 500L) {
    val handler = Handler(Looper.getMainLooper())

    private var pending: (() -> Unit)? = null

    val runnable = Runnable {
        val action = pending
        pending = null
        action?.invoke()
    }

    val isRunning: Boolean
        get() = pending != null

    fun submit(action: () -> Unit) {
        handler.removeCallbacks(runnable)
        pending = action
        handler.postDelayed(runnable, delayMillis)
    }

    fun reset() {
        handler.removeCallbacks(runnable)
        pending = null
    }
}
