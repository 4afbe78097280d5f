package errors

import logging.Logger

/** onError of a screen request whose failure is only logged ([kind] tells the request). */
class ErrorCallback(private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.error(error, "request $kind failed")
    }
}
