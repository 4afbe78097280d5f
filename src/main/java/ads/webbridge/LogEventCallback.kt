/*
 * Callback for logging one event. On failure it logs the error, at error level only when a
 * Throwable is present, and hands a DispatchRunnable for the same event to the owner.
 */
package ads.webbridge

import android.content.Context
import app.callbacks2.DispatchRunnable
import app.events.ImpressionEventLogger
import app.lifecycle.Logger2
import ads.error.ErrorCode
import app.callbacks.CallbackBase
import org.json.JSONObject

class LogEventCallback(val owner: ImpressionEventLogger, val context: Context, val event: JSONObject) : CallbackBase(5) {
    override fun onFailure(code: ErrorCode, message: String?, ex: Throwable?) {
        if (ex == null) {
            Logger2.instance.debug("log event failed: %s, %s", code, message)
        } else {
            Logger2.instance.error(ex, "log event failed: %s, %s", code, message)
        }
        owner.execute2(DispatchRunnable(owner, context, event, 15))
    }
}
