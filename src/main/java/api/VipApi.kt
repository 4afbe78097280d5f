/*
 * Retrofit suspend calls for VIP: listing plans, buying one for the current user, cancelling a
 * detail entry and reading achievements.
 */
package api

import com.lanvoza.model.domain.VipAchievements
import com.lanvoza.model.domain.VipPlans
import com.lanvoza.model.domain.VipPurchase
import com.lanvoza.model.entity.SimpleRequestResult
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.entity.requestbody.VipPurchaseRequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VipApi {
    @GET("/v24/vip/plans")
    suspend fun getVipPlans(): SingleResult<VipPlans>

    /**
     * Retrofit does not depend on parameter order. The plan id fills the path, and the body is
     * serialized by the configured converter.
     */
    @POST("/v24/users/me/vip/purchase/{vipPlanId}")
    suspend fun purchaseVip(
        @Body requestBody: VipPurchaseRequestBody,
        @Path("vipPlanId") vipPlanId: String,
    ): SingleResult<VipPurchase>

    /**
     * A DELETE addressed only by the detail id path segment.
     */
    @DELETE("/v24/users/me/vip/details/{cancelableDetailId}")
    suspend fun cancelVipDetail(
        @Path("cancelableDetailId") cancelableDetailId: String,
    ): SimpleRequestResult

    @GET("/v24/users/me/vip/achievements")
    suspend fun getVipAchievements(): SingleResult<VipAchievements>
}
