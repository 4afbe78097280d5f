/*
 * Wraps a Runnable so that any Throwable it throws, Errors included, is logged and not rethrown;
 * the mode only chooses the log message.
 */
package ads.webbridge

import app.lifecycle.Logger2

// mode 1 includes the failed runnable in the log message
class SafeRunnable(val r: Runnable, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                try {
                    r.run()
                } catch (e: Throwable) {
                    Logger2.instance.error(e, "execute failed")
                }
            }
            1 -> {
                try {
                    r.run()
                } catch (e: Throwable) {
                    Logger2.instance.error(e, "execute failed: %s", r)
                }
            }
            else -> {
                // Same handling as mode 0, so any mode other than 1 logs without naming the
                // runnable.
                try {
                    r.run()
                } catch (e: Throwable) {
                    Logger2.instance.error(e, "execute failed")
                }
            }
        }
    }
}
