package app.data.continuations

import api.TermsApi
import app.support2.UiUtils
import com.lanvoza.model.domain.TermsAndConditions
import com.lanvoza.model.entity.SingleResult

internal class TermsRepository(private val api: TermsApi) {

    suspend fun fetchTerms(): Any {
        val result = runCatching { api.getLatestTerms() }
                .map { if (it is SingleResult<*>) it.data as TermsAndConditions? else it }
        return UiUtils.mapResultError(result)
    }
}
