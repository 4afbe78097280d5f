/*
 * Fetches the time plans the current user can buy, with one suspend GET.
 */
package api

import com.lanvoza.model.domain.PurchasableTimePlans
import com.lanvoza.model.entity.SingleResult
import retrofit2.http.GET

interface TimePlanApi {
    @GET("/v24/users/me/purchasableTimePlans")
    suspend fun getPurchasableTimePlans(): SingleResult<PurchasableTimePlans>
}
