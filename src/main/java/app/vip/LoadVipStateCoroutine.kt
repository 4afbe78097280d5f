/*
 * Runs VipViewModel's start-up load. It sets isLoading, starts three requests (status, plans,
 * payment info) concurrently in the given scope, and publishes status and plans only when all
 * three succeed. LoadVipStateCoroutine wraps this load as a SuspendBlock. The private fetch
 * helpers send every failure through loadFailed, which clears isLoading, so an early return still
 * takes the screen out of its loading state.
 */
package app.vip

import app.plans.SuspendBlock
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.VipPlans
import com.lanvoza.model.domain.VipStatus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx3.await

/** VipViewModel's start-up load (launched from its constructor). */
class LoadVipStateCoroutine(val viewModel: VipViewModel, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(scope: CoroutineScope) = viewModel.loadVipStateCoroutine(scope)
}

/** A failed request clears isLoading and goes to the error mapper; the caller then gets null. */
private fun VipViewModel.loadFailed(error: Throwable) {
    uiState.update { it.copy(isLoading = false) }
    handleError(error)
}

private suspend fun VipViewModel.fetchVipStatusCoroutine(): VipStatus? =
    vipRepository.getVipSubscription().onFailure { loadFailed(it) }.getOrNull()

private suspend fun VipViewModel.fetchVipPlansCoroutine(): VipPlans? =
    paymentRepository.fetchVipPlans().onFailure { loadFailed(it) }.getOrNull()

private suspend fun VipViewModel.fetchPaymentInfoCoroutine(): Result<PaymentInfo> =
    runCatching { userRepository.loadPaymentInfo().firstOrError().await() as PaymentInfo }.onFailure { loadFailed(it) }

internal suspend fun VipViewModel.loadVipStateCoroutine(scope: CoroutineScope) {
    uiState.update { it.copy(isLoading = true) }

    val async1 = scope.async {
        fetchVipStatusCoroutine()
    }

    val async2 = scope.async {
        fetchVipPlansCoroutine()
    }

    val async3 = scope.async {
        fetchPaymentInfoCoroutine()
    }

    // The results are awaited in order and the load returns on the first null. If payment info
    // fails but status and plans succeed, loadFailed has already cleared isLoading and neither
    // result reaches uiState.
    val vipStatus = async1.await() ?: return
    val vipPlans = async2.await() ?: return
    val paymentInfo = async3.await().getOrNull() ?: return
    paymentInfo.userPaymentType?.let { sessionRepository.paymentType = it }
    uiState.update {
        it.copy(
            isLoading = false,
            vipStatus = vipStatus,
            vipPlans = vipPlans,
        )
    }
}
