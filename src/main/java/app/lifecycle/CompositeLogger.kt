/*
 * Fan-out logger that repeats each level call on every logger in Logger2.loggers, an array rebuilt
 * from Logger2.list whenever that list changes. Loggers are added or swapped under a lock on the
 * list. The forwarding methods iterate the current array without locking, so each call reaches the
 * loggers present when its loop began.
 */
package app.lifecycle

import android.content.Context

class CompositeLogger : AbstractLogger() {

    /**
     * Each logger runs its own log path and pops its own thread-local tag; this composite's tag is
     * not passed on.
     */
    override fun debug(format: String?, vararg args: Any?) {
        for (logger in Logger2.loggers) {
            logger.debug(format, *args)
        }
    }

    override fun debugWithCause(throwable: Throwable?, format: String?, vararg args: Any?) {
        for (logger in Logger2.loggers) {
            logger.debugWithCause(throwable, format, *args)
        }
    }

    override fun logException(throwable: Exception?) {
        for (logger in Logger2.loggers) {
            logger.logException(throwable)
        }
    }

    override fun error(message: String?, vararg args: Any?) {
        for (logger in Logger2.loggers) {
            logger.error(message, *args)
        }
    }

    override fun errorWithCause(throwable: Throwable?, message: String?, vararg args: Any?) {
        for (logger in Logger2.loggers) {
            logger.errorWithCause(throwable, message, *args)
        }
    }

    override fun info(message: String?, vararg args: Any?) {
        for (logger in Logger2.loggers) {
            logger.info(message, *args)
        }
    }

    override fun write(tag: String?, priority: Int, message: String, throwable: Throwable?) {
        // Reached from the forms that call log directly (the throwable-first info, the short log
        // forms): the formatted line goes to each logger, under that logger's tag when none is set.
        for (logger in Logger2.loggers) {
            logger.write(tag ?: logger.popTag(), priority, message, throwable)
        }
    }

    override fun warn(format: String?, vararg args: Any?) {
        for (logger in Logger2.loggers) {
            logger.warn(format, *args)
        }
    }

    override fun warnWithCause(throwable: Throwable?, format: String?, vararg args: Any?) {
        for (logger in Logger2.loggers) {
            logger.warnWithCause(throwable, format, *args)
        }
    }

    fun addLogger(logger: LogcatLogger) {
        require((logger as Any) !== this) { "Cannot add MinevelLogger into itself." }
        // The array is replaced, not changed in place, so a forwarding loop already iterating the
        // old array is unaffected.
        synchronized(Logger2.list) {
            Logger2.list.add(logger)
            Logger2.loggers = Logger2.list.toTypedArray()
        }
    }

    fun replaceLoggers(logger: LogcatLogger) {
        // Each old logger gets onReset before it is dropped. The new one is added afterwards
        // through addLogger, which takes the lock again, so a call made in between reaches no
        // logger.
        synchronized(Logger2.list) {
            for (abstractLogger in Logger2.list) {
                abstractLogger.onReset()
            }
            Logger2.list.clear()
            Logger2.loggers = emptyArray()
        }
        addLogger(logger)
    }

    companion object {
        /**
         * context is not used; each call returns a new LogcatLogger, which is not added to the
         * list.
         */
        @JvmStatic
        fun createLogger(context: Context): LogcatLogger = LogcatLogger()
    }
}
