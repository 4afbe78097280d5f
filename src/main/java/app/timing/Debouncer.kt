package app.timing

import android.os.Handler
import android.os.Looper

/**
 * Collects keys (the notification categories the user has looked at) and hands them to
 * [onFlush] together, [delay] after the first key since the last flush. [reset] drops a
 * scheduled flush and its keys.
 */
class Debouncer {
    val handler = Handler(Looper.getMainLooper())

    /** Keys waiting for the next flush. */
    val pendingKeys: MutableSet<String> = LinkedHashSet()

    /** Keys already flushed. */
    val handledKeys: MutableSet<String> = LinkedHashSet()

    /** True while a flush is posted on [handler]. */
    var isScheduled = false

    /** Receives the collected keys on each flush. */
    var onFlush: ((Set<String>) -> Unit)? = null

    val flushRunnable = Runnable {
        isScheduled = false
        val keys = LinkedHashSet(pendingKeys)
        pendingKeys.clear()
        handledKeys.addAll(keys)
        if (keys.isNotEmpty()) onFlush?.invoke(keys)
    }

    val runnable: Runnable
        get() = flushRunnable

    val isRunning: Boolean
        get() = isScheduled

    fun reset() {
        handler.removeCallbacks(flushRunnable)
        isScheduled = false
        pendingKeys.clear()
    }
}
