package app.errors

import logging.Logger

/** onError of a background stream whose failure only needs logging ([kind] tells the source). */
class StreamErrorHandler(private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.error(error, "stream $kind failed")
    }
}
