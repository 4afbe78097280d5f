/*
 * Fetches the latest terms and conditions, with failures passed through mapResultError.
 */
package app.data.continuations

import api.TermsApi
import app.util.mapResultError
import com.lanvoza.model.domain.TermsAndConditions
import com.lanvoza.model.entity.SingleResult

class TermsRepository(private val api: TermsApi) {

    suspend fun fetchTerms(): Result<TermsAndConditions?> {
        val result = runCatching { api.getLatestTerms() }
                .map { it.data }
        return result.mapResultError()
    }
}
