package app.analytics.events

import android.app.Application
import minevel.MinevelService

/**
 * Lazy initializer of MinevelEventTracker's tracker: creates the marketing SDK for the
 * application on first use. Mode 1 also turns on the SDK's debug logging.
 */
class MinevelClient(private val application: Application, private val mode: Int) : () -> MinevelService {
    override fun invoke(): MinevelService {
        val service = MinevelService.getInstance()
        service.create(application)
        if (mode == 1) {
            service.debugLogging = true
        }
        return service
    }
}
