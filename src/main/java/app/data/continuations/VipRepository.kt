/*
 * Wraps VipApi calls in Result values, each passed through mapResultError: a cancellation request,
 * achievements, plans and a purchase. Achievements may come back as null, while plans and
 * purchases require data in the response.
 */
package app.data.continuations

import api.VipApi
import app.util.mapResultError
import com.lanvoza.model.entity.SimpleRequestResult
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.domain.VipAchievements
import com.lanvoza.model.domain.VipDiscount
import com.lanvoza.model.domain.VipPlans
import com.lanvoza.model.domain.VipPurchase
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.entity.requestbody.VipPurchaseRequestBody

class VipRepository(
        private val vipApi: VipApi
) {

    /**
     * Sends the contact email to cancelVipDetail and returns the whole response rather than its
     * data field.
     */
    suspend fun submitRequest(contactEmail: String): Result<SimpleRequestResult> {
        val result = runCatching {
            vipApi.cancelVipDetail(contactEmail)
        }
        return result.mapResultError()
    }

    suspend fun fetchAchievements(): Result<VipAchievements?> {
        val result = runCatching {
            vipApi.getVipAchievements()
        }.map { it.data }
        return result.mapResultError()
    }

    suspend fun fetchVipPlans(): Result<VipPlans> {
        val result = runCatching {
            vipApi.getVipPlans()
        }.map { requireNotNull(it.data) }
        return result.mapResultError()
    }

    suspend fun purchaseVip(
            userPaymentType: UserPaymentType,
            transactionId: String,
            discount: VipDiscount?
    ): Result<VipPurchase> {
        val result = runCatching {
            // The body carries the payment type's rawIndex as the subscription and, when a
            // discount is given, its id, mode and amount.
            val body = VipPurchaseRequestBody(
                    subscription = VipPurchaseRequestBody.Subscription(userPaymentType.rawIndex),
                    vipDiscount = discount?.let {
                        VipPurchaseRequestBody.VipDiscount(
                                id = it.id,
                                discountMode = it.discountMode,
                                discount = it.discount
                        )
                    }
            )
            // The transaction id travels alongside the body, not inside it.
            vipApi.purchaseVip(body, transactionId)
        }.map { requireNotNull(it.data) }

        return result.mapResultError()
    }
}
