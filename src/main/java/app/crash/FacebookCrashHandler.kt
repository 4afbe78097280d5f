package app.crash

import shared.MultiServiceHelper
import app.core2.CrashDiagnostics
import app.core2.CrashReportBuilder
import app.reporting.CrashReportType

// class that reports uncaught exceptions coming from Facebook code and forwards them to the default handler
class FacebookCrashHandler(
    @JvmField val defaultHandler: Thread.UncaughtExceptionHandler? // the default exception handler
) : Thread.UncaughtExceptionHandler {

    // this is when an uncaught exception occurs
    override fun uncaughtException(thread: Thread, exception: Throwable) {
        // determine whether Facebook code appears in the stack trace of the exception
        // or of one of its causes, and if so report the exception once
        var e: Throwable? = exception
        // cause trails one step behind e. A throwable that is its own cause makes e === cause on
        // the next pass, which ends the loop.
        var cause: Throwable? = null
        // walk the cause chain
        search@ while (e != null && e !== cause) {
            // iterate through all of the stack trace elements of this throwable
            for (element in e.stackTrace) {
                // checks if the class name of the element has the prefix "com.facebook"
                if (element.className.startsWith("com.facebook")) {
                    CrashDiagnostics.analyze(exception)
                    // records this exception as a crash report
                    CrashReportBuilder.build(exception, CrashReportType.CrashReport).save()
                    // Report at most once per crash, even when several throwables in the chain
                    // match. The default handler below runs either way.
                    break@search
                }
            }
            cause = e
            e = e.cause
        }

        // forward this exception to the default exception handler
        defaultHandler?.uncaughtException(thread, exception)
    }

    companion object {
        @JvmField
        var installedHandler: FacebookCrashHandler? = null

        @JvmField
        val crashFilter = MultiServiceHelper(24)
    }
}
