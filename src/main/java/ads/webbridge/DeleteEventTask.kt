/*
 * Deletes one stored event row by its _id and, if adjustCount is set, subtracts the number of
 * deleted rows from owner.count.
 */
package ads.webbridge

import android.content.Context
import app.events.ImpressionEventLogger
import app.keyevent.PromotionPaymentViewModel

class DeleteEventTask(val owner: ImpressionEventLogger, val context: Context, val eventId: Long, val adjustCount: Boolean) : Runnable {
    override fun run() {
        val sqlDb =
            (owner.state as PromotionPaymentViewModel).getDatabase(
                context
            )
        // Stays 0 when no database is returned, so the count is then left as it is.
        var affected = 0
        sqlDb?.let {
            affected = it.delete("events", "_id = ?", arrayOf(eventId.toString()))
        }
        if (adjustCount) {
            owner.count -= affected
        }
    }
}
