package logging

import app.lifecycle.CompositeLogger
import app.lifecycle.Logger2

/**
 * The app's logging front under the name most screens import: every call goes to the process-wide
 * composite logger of [Logger2] (which forwards to each registered logger; nothing is written
 * until one is added). [tree], [DEFAULT], [logger] and [instance] are that composite logger itself.
 */
object Logger {
    @JvmField
    val tree: LoggerFront = LoggerFront(Logger2.logger)

    @JvmField
    val DEFAULT: LoggerFront = tree

    @JvmField
    val logger: CompositeLogger = Logger2.logger

    @JvmField
    val instance: CompositeLogger = Logger2.logger

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = Logger2.logger.debug(message, *args)

    @JvmStatic
    fun d(throwable: Throwable?) = Logger2.logger.debugWithCause(throwable, null)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = Logger2.logger.debug(message, *args)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = Logger2.logger.info(message, *args)

    @JvmStatic
    fun error(throwable: Throwable?) = Logger2.logger.errorWithCause(throwable, null)

    @JvmStatic
    fun error(throwable: Throwable?, message: String?, vararg args: Any?) =
        Logger2.logger.errorWithCause(throwable, message, *args)

    @JvmStatic
    fun report(throwable: Throwable?) = Logger2.logger.errorWithCause(throwable, null)
}

/** Level calls taking a bare throwable or a message, forwarded to [target]. */
class LoggerFront(private val target: CompositeLogger) {
    fun error(throwable: Throwable?) = target.errorWithCause(throwable, null)

    fun logError(throwable: Throwable?) = target.errorWithCause(throwable, null)

    fun debug(message: String?, vararg args: Any?) = target.debug(message, *args)

    fun info(message: String?, vararg args: Any?) = target.info(message, *args)
}
