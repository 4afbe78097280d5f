package bridgesupport

import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine exception handler of a screen's scope: a failed job (e.g. an image download for
 * sharing) is logged with its owner instead of crashing the app.
 */
class ExceptionLogger(private val owner: Any?) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error(exception, "coroutine failed in %s", owner)
    }
}
