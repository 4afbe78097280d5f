/*
 * Sends the chosen payment type to the payments API as its raw index, catching any thrown
 * exception and passing the result through mapResultError before returning it.
 */
package app.data.continuations

import api.PaymentsInfoApi
import app.util.mapResultError
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.entity.SimpleRequestResult
import com.lanvoza.model.entity.requestbody.UpdatePaymentsInfoRequestBody

class PaymentTypeUpdater(private val api: PaymentsInfoApi) {
    suspend fun updatePaymentType(paymentType: UserPaymentType): Result<SimpleRequestResult> {
        val result = kotlin.runCatching {
            api.updatePaymentsInfo(UpdatePaymentsInfoRequestBody(paymentType.rawIndex))
        }
        return result.mapResultError()
    }
}
