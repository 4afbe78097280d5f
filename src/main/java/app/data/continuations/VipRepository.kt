package app.data.continuations

import api.VipApi
import app.support2.UiUtils
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.domain.VipAchievements
import com.lanvoza.model.domain.VipDiscount
import com.lanvoza.model.domain.VipPlans
import com.lanvoza.model.domain.VipPurchase
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.entity.requestbody.VipPurchaseRequestBody

internal class VipRepository(
        private val vipApi: VipApi
) {

    suspend fun submitRequest(contactEmail: String): Any {
        val result = runCatching {
            vipApi.cancelVipDetail(contactEmail)
        }
        return UiUtils.mapResultError(result)
    }

    suspend fun fetchAchievements(): Any {
        val result = runCatching {
            vipApi.getVipAchievements()
        }.map { if (it is SingleResult<*>) it.data as VipAchievements? else it }
        return UiUtils.mapResultError(result)
    }

    suspend fun fetchVipPlans(): Any {
        val result = runCatching {
            vipApi.getVipPlans()
        }.map { if (it is SingleResult<*>) requireNotNull(it.data) as VipPlans else it }
        return UiUtils.mapResultError(result)
    }

    suspend fun purchaseVip(
            userPaymentType: UserPaymentType,
            transactionId: String,
            discount: VipDiscount?
    ): Any {
        val result = runCatching {
            val body = VipPurchaseRequestBody(
                    subscription = VipPurchaseRequestBody.Subscription(userPaymentType.rawIndex),
                    discount = discount?.let {
                        VipPurchaseRequestBody.VipDiscount(
                                id = it.id,
                                discountMode = it.discountMode,
                                discount = it.discount
                        )
                    }
            )
            // transactionId is passed beside the body, not inside it.
            vipApi.purchaseVip(body, transactionId)
        }.map { if (it is SingleResult<*>) requireNotNull(it.data) as VipPurchase else it }

        return UiUtils.mapResultError(result)
    }
}
