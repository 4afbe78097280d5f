/*
 * Fetches the latest terms and conditions with one Retrofit suspend GET.
 */
package api

import com.lanvoza.model.domain.TermsAndConditions
import com.lanvoza.model.entity.SingleResult
import retrofit2.http.GET

interface TermsApi {
    @GET("/v24/terms/latest")
    suspend fun getLatestTerms(): SingleResult<TermsAndConditions>
}
