package app.core

import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.domain.VipDiscount
import com.lanvoza.model.domain.VipPlan
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that buys a VIP plan through the controller's repository and unwraps the result. */
class PurchaseVipContinuation(
        private val controller: VipSubscriptionController,
        private val paymentType: UserPaymentType,
        private val plan: VipPlan,
        private val discount: VipDiscount?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        val id: String = plan.id
        // Only the plan id is passed, not the whole plan.
        val result = controller.repository.purchaseVip(paymentType, id, discount)
        // Rethrows a failed result as an exception in the calling coroutine; on success returns
        // the purchase value.
        return result.getOrThrow()
    }
}
