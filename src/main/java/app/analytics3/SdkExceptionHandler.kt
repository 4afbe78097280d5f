/*
 * Acts as an uncaught-exception handler that reports a crash to both crash reporters when its
 * stack trace mentions an SDK package prefix. It then forwards the crash to the default handler
 * captured at construction, if one existed. Construct it before installing it as the default;
 * otherwise the captured handler would not be the previous one.
 */
package app.analytics3

import android.content.Context
import android.util.Log
import app.core2.CrashReporter
import app.lifecycle.Logger2.logger

class SdkExceptionHandler(private val context: Context) : Thread.UncaughtExceptionHandler {
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, e: Throwable) {
        try {
            val stacktraceString = Log.getStackTraceString(e)
            // This is a plain substring match on the whole trace, so any frame whose class name
            // contains a prefix counts.
            val matched = sdkPackagePrefixes.any { stacktraceString.contains(it) }
            if (matched) {
                logger.errorWithCause(e, "uncaught exception from Nimbra")
                CrashReporter.reportFatalError(context, e)
                AnalyticsTracker.reportFatalError(context, e)
            }
            else {
                logger.errorWithCause(e, "uncaught exception")
            }
        } catch (th: Throwable) {
            // Reporting failures are only logged, so the finally block still passes the crash on.
            logger.debugWithCause(th, "report exception failed")
        } finally {
            defaultHandler?.uncaughtException(thread, e)
        }
    }

    companion object {
        val sdkPackagePrefixes = arrayOf(
                "com.quantumgraph.sdk",
                "com.minevel",
                "androidx.core.app.AiquaJobIntentService",
                "androidx.core.app.AiquaJobServiceEngineImpl",
        )
    }
}
