/*
 * Sends a saved pending terms agreement to the server and logs an analytics event when that
 * succeeds. It returns null when no id is stored, and otherwise returns the server result as it
 * came.
 */
package app.authentication

import app.data.Dispatcher
import com.lanvoza.model.entity.SimpleRequestResult

internal class PendingTermsSubmitter(private val deps: ComponentContainer) {
    suspend operator fun invoke(): Result<SimpleRequestResult>? {
        val pendingId = deps.preferenceStore.preferences.getString("pending-agreed-terms-id", null)
            ?: return null
        val result = deps.remoteRepository.agreeTerms(pendingId)
        if (result.isSuccess) {
            Dispatcher.logEventDefault(deps.analytics.tracker, "terms_of_service_agree", null, 6)
        }
        return result
    }
}
