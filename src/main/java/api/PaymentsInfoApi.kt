/*
 * One PATCH call that sends updated payment info as a body and returns a success result.
 */
package api

import com.lanvoza.model.entity.SimpleRequestResult
import com.lanvoza.model.entity.requestbody.UpdatePaymentsInfoRequestBody
import retrofit2.http.PATCH
import retrofit2.http.Body

interface PaymentsInfoApi {
    @PATCH("/v24/payments/info")
    suspend fun updatePaymentsInfo(
        @Body requestBody: UpdatePaymentsInfoRequestBody,
    ): SimpleRequestResult
}
