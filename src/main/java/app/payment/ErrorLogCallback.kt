package app.payment

import app.logging.Logger3

/**
 * Logs a failed load's error and does nothing else (the error branches, e.g. kinds 4 and 25, of
 * the release's merged callback; [kind] is not read).
 */
class ErrorLogCallback(private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger3.error(error)
    }
}
