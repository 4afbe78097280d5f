package app.vip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

internal suspend fun VipViewModel.loadVipStateCoroutine(scope: CoroutineScope) {
    uiState.update { it.copy(isLoading = true) }

    // All three requests start together in the given scope.
    val async1 = scope.async {
        fetchVipStatusCoroutine()
    }

    val async2 = scope.async {
        fetchVipPlansCoroutine()
    }

    val async3 = scope.async {
        fetchPaymentInfoCoroutine()
    }

    // Any missing result ends the load early; the failing fetch has already cleared isLoading, and
    // the other requests keep running in scope.
    val vipStatus = async1.await() ?: return
    val vipPlans = async2.await() ?: return
    val paymentInfo = async3.await().getOrNull() ?: return
    // The stored payment type is kept when the response has none.
    paymentInfo.userPaymentType?.let { sessionRepository.userPaymentType = it }
    uiState.update {
        it.copy(
            isLoading = false,
            vipStatus = vipStatus,
            vipPlans = vipPlans,
        )
    }
}
