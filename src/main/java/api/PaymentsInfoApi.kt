package api

import com.lanvoza.model.entity.SimpleRequestResult
import com.lanvoza.model.entity.requestbody.UpdatePaymentsInfoRequestBody
import retrofit2.http.PATCH as n_2
import retrofit2.http.Body

/**
 * The request body is serialized by the converter registered on the Retrofit instance.
 */
interface PaymentsInfoApi {
    @n_2("/v24/payments/info")
    suspend fun updatePaymentsInfo(
        @Body requestBody: UpdatePaymentsInfoRequestBody,
    ): SimpleRequestResult
}
