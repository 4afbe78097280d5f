/*
 * Bridges the remote config fetch's callbacks to a suspended coroutine. Kind 0 resumes it with
 * true; any other kind logs the Throwable and resumes with false, so configure branches instead of
 * throwing.
 */
package app.push

import app.lifecycle.Logger2
import kotlin.coroutines.Continuation

/** Resumes [continuation] with the remote config result: kind 0 = success, otherwise failure. */
class RemoteConfigCallback(val continuation: Continuation<Boolean>, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                Logger2.logger.debug("remote config fetched")
                continuation.resumeWith(Result.success(true))
            }
            else -> {
                Logger2.logger.error(value as Throwable, "fetch remote config failed")
                continuation.resumeWith(Result.success(false))
            }
        }
    }
}
