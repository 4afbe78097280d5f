/*
 * Works on the owner's event store in two ways. A flush reads all stored events, queues a clear,
 * then sends the events it read. A clear deletes every row of the events table and resets
 * owner.count to 0.
 */
package ads.webbridge

import android.content.Context
import app.events.ImpressionEventLogger
import app.keyevent.PromotionPaymentViewModel
import app.lifecycle.Logger2

// mode 0 flushes stored events, any other mode clears them
class EventFlushTask(val owner: ImpressionEventLogger, val context: Context, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                Logger2.instance.debug("flush")
                val events =
                    (owner.state as PromotionPaymentViewModel).getEvents(
                        context
                    )
                // The events are already read into memory, so queuing the clear before sending
                // does not empty the list being sent.
                owner.execute2(EventFlushTask(owner, context, 1))
                owner.sendEvents(context, events, false)
            }
            else -> {
                Logger2.instance.debug("clear")
                val sqlDb =
                    (owner.state as PromotionPaymentViewModel).getDatabase(
                        context
                    )
                sqlDb?.delete("events", null, null)
                owner.count = 0
            }
        }
    }
}
