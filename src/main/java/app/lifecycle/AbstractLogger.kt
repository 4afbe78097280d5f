/*
 * Base logger that turns each level call into one formatted line and hands it to the subclass's
 * write. Every level method, throwable-first alias and short log form ends in log(priority,
 * throwable, message, args). That method takes the calling thread's tag, formats the message with
 * its arguments, appends any stack trace and calls write. Subclasses supply write and may override
 * popTag to choose a tag when the thread has none.
 */
package app.lifecycle

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

abstract class AbstractLogger {
    /**
     * Per-thread, so a tag set on one thread never labels another thread's lines; popTag clears
     * it, so a tag applies to one line only.
     */
    @JvmField
    val tagStorage = ThreadLocal<String>()

    open fun debug(format: String?, vararg args: Any?) {
        log(Log.DEBUG, null, format, *args)
    }

    open fun debugWithCause(throwable: Throwable?, format: String?, vararg args: Any?) {
        log(Log.DEBUG, throwable, format, *args)
    }

    open fun onReset() {}

    open fun logException(throwable: Exception?) {
        log(Log.ERROR, throwable, null)
    }

    open fun error(message: String?, vararg args: Any?) {
        log(Log.ERROR, null, message, *args)
    }

    open fun errorWithCause(throwable: Throwable?, message: String?, vararg args: Any?) {
        log(Log.ERROR, throwable, message, *args)
    }

    open fun popTag(): String? {
        val value = tagStorage.get()
        if (value != null) {
            tagStorage.remove()
        }
        return value
    }

    open fun info(message: String?, vararg args: Any?) {
        log(Log.INFO, null, message, *args)
    }

    /**
     * A catch-all wraps the whole body, so a failing popTag, format or write drops the line
     * instead of throwing to the caller.
     */
    fun log(priority: Int, throwable: Throwable?, message: String?, vararg args: Any?) {
        try {
            // The tag is taken before the empty-message checks, so it is used up even when nothing
            // is written.
            val tag = popTag()
            // With no message only the stack trace is written; with neither a message nor a
            // throwable nothing is written.
            if (message == null || message.isEmpty()) {
                if (throwable == null) return
                val stringWriter = StringWriter(256)
                val printWriter = PrintWriter(stringWriter, false)
                throwable.printStackTrace(printWriter)
                printWriter.flush()
                write(tag, priority, stringWriter.toString(), throwable)
                return
            }

            var msg = message
            // Without arguments the message is written unformatted, so a literal % in it stays as
            // it is.
            if (args.isNotEmpty()) {
                // If the pattern and arguments don't match, the raw pattern is kept and the
                // arguments are appended: log("count %d", "x") fails on %d with a string and
                // writes "count %d, [x]".
                try {
                    msg = String.format(msg, *args)
                } catch (ignored: Throwable) {
                    msg = StringBuilder(msg).append(", ").append(args.contentToString()).toString()
                }
            }

            // The trace goes after a newline, below the message text.
            if (throwable != null) {
                val stringWriter = StringWriter(256)
                val printWriter = PrintWriter(stringWriter, false)
                throwable.printStackTrace(printWriter)
                printWriter.flush()
                msg = msg + "\n" + stringWriter.toString()
            }

            write(tag, priority, msg, throwable)
        } catch (ignored: Throwable) {
            args.contentToString()
        }
    }

    /** A debug-level line; the short form the SDK code calls. */
    fun log(message: String?, vararg args: Any?) {
        log(Log.DEBUG, null, message, *args)
    }

    /** A debug-level line with the throwable's stack trace appended. */
    fun log(throwable: Throwable?, message: String?, vararg args: Any?) {
        log(Log.DEBUG, throwable, message, *args)
    }

    // Throwable-first forms of the level methods, as the SDK code calls them.
    fun debug(throwable: Throwable?, format: String?, vararg args: Any?) {
        debugWithCause(throwable, format, *args)
    }

    fun info(throwable: Throwable?, message: String?, vararg args: Any?) {
        log(Log.INFO, throwable, message, *args)
    }

    fun warn(throwable: Throwable?, format: String?, vararg args: Any?) {
        warnWithCause(throwable, format, *args)
    }

    fun error(throwable: Throwable?, message: String?, vararg args: Any?) {
        errorWithCause(throwable, message, *args)
    }

    /** Reports a failure at error level. */
    fun report(throwable: Throwable?, message: String?, vararg args: Any?) {
        errorWithCause(throwable, message, *args)
    }

    abstract fun write(tag: String?, priority: Int, message: String, throwable: Throwable?)

    open fun warn(format: String?, vararg args: Any?) {
        log(Log.WARN, null, format, *args)
    }

    open fun warnWithCause(throwable: Throwable?, format: String?, vararg args: Any?) {
        log(Log.WARN, throwable, format, *args)
    }
}
