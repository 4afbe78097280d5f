package app.plans

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

/**
 * Loads the WeMo Pass panel: the user's VIP status, the plans on sale and the VIP achievements
 * (trip count, subscription days, statistic date), all three at once. A failed status or plan
 * request goes to the error mapper and leaves those fields as they were; failed achievements only
 * set isGetVipAchievementsSuccess to false. Loading ends when all three are done.
 */
class LoadStatusAction(private val viewModel: WemoPassPanelViewModel, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(scope: CoroutineScope) {
        viewModel.uiState.update { it.copy(isLoading = true) }
        val status = scope.async { viewModel.paymentRepository.getVipSubscription() }
        val plans = scope.async { viewModel.cardRepository.fetchVipPlans() }
        val achievements = scope.async { viewModel.cardRepository.fetchAchievements() }

        status.await()
            .onSuccess { vipStatus -> viewModel.uiState.update { it.copy(vipStatus = vipStatus) } }
            .onFailure { viewModel.handleError(it) }
        plans.await()
            .onSuccess { vipPlans -> viewModel.uiState.update { it.copy(vipPlans = vipPlans) } }
            .onFailure { viewModel.handleError(it) }
        val achieved = achievements.await().getOrNull()
        viewModel.uiState.update {
            if (achieved == null) {
                it.copy(isLoading = false, isGetVipAchievementsSuccess = false)
            } else {
                it.copy(
                    isLoading = false,
                    isGetVipAchievementsSuccess = true,
                    tripCount = achieved.tripCount,
                    subscriptionDay = achieved.subscriptionDay,
                    statisticAt = achieved.statisticAt,
                )
            }
        }
    }
}

/** The panel's state flow, under the name the panel's Kotlin actions use. */
internal val WemoPassPanelViewModel._uiState: kotlinx.coroutines.flow.MutableStateFlow<UiState>
    get() = uiState

/** A VIP discount counts while its end time is still ahead. */
internal fun com.lanvoza.model.domain.VipDiscount.isValid(): Boolean =
    endAt.isAfter(java.time.ZonedDateTime.now())
