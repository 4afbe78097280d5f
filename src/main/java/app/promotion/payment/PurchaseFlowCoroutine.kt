/*
 * Loads VIP plans and payment info concurrently in the given scope, with loading on throughout.
 * Payment info is awaited first. Its payment type is copied to the promotion repository, and on
 * failure loading ends, the error is reported and the plans are never read. Next the plans are
 * awaited, and on success they are stored and loading ends.
 */
package app.promotion.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

internal suspend fun PromotionPaymentViewModel.purchaseFlowCoroutine(
    scope: CoroutineScope
) {

    mutableState.update { it.copy(isLoading = true) }

    val plansDeferred = scope.async { loadVipPlansCoroutine() }
    val paymentDeferred = scope.async { loadPaymentInfoCoroutine() }
    // Payment info is awaited first, so its failure is reported before any plan failure.
    val paymentResult = paymentDeferred.await()
    paymentResult.getOrNull()?.userPaymentType?.let {
        promotionRepository.paymentType = it
    }

    paymentResult.onFailure { error ->
        mutableState.update { it.copy(isLoading = false) }
        handleError(error)
    }
    val paymentInfo = paymentResult.getOrNull() ?: return

    // Await plans
    val plansResult = plansDeferred.await()
    plansResult.onFailure { error ->
        mutableState.update { it.copy(isLoading = false) }
        handleError(error)
    }
    // A plan failure has already been reported above, so this only stops here without storing
    // plans.
    val plans = plansResult.getOrNull() ?: return

    mutableState.update {
        it.copy(
            isLoading = false, vipPlans = plans
        )
    }
}
