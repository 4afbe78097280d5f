/*
 * Retrofit suspend calls for one order, addressed by id: fetching its reconciliation and aborting
 * its transaction.
 */
package api

import com.lanvoza.model.domain.ReconciliationResult
import com.lanvoza.model.entity.SimpleRequestResult
import com.lanvoza.model.entity.SingleResult
import retrofit2.http.POST
import retrofit2.http.Path

interface OrderApi {
    /**
     * Despite the get name, this is a POST with no body.
     */
    @POST("/v24/orders/{orderId}/reconciliation")
    suspend fun getOrderReconciliation(
        @Path("orderId") orderId: String,
    ): SingleResult<ReconciliationResult>

    @POST("/v24/orders/{orderId}/abortTrans")
    suspend fun abortTransaction(
        @Path("orderId") orderId: String,
    ): SimpleRequestResult
}
