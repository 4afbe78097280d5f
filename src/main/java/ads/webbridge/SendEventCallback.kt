/*
 * Callback for sending one stored event. A failure is only logged, which leaves the row in place,
 * while success hands a DeleteEventTask for that event id to the owner.
 */
package ads.webbridge

import android.content.Context
import app.events.ImpressionEventLogger
import app.lifecycle.Logger2
import ads.error.ErrorCode
import app.callbacks.CallbackBase

class SendEventCallback(val owner: ImpressionEventLogger, val context: Context, val eventId: Long, val adjustCount: Boolean) : CallbackBase(5) {
    override fun onFailure(code: ErrorCode, message: String?, ex: Throwable?) {
        if (ex == null) {
            Logger2.instance.debug("send event failed: %s, %s", code, message)
        } else {
            Logger2.instance.error(ex, "send event failed: %s, %s", code, message)
        }
    }

    override fun onSuccess(response: Void?) {
        // adjustCount is passed through and decides whether the delete also lowers owner.count.
        owner.execute2(DeleteEventTask(owner, context, eventId, adjustCount))
        // remove from database
    }
}
