package app.plans

import app.data.RequestTask
import app.util.awaitTask
import kotlinx.coroutines.CoroutineScope

class VipPlansLoader  (
    private val viewModel : WemoPassPanelViewModel
) {

    /**
     * Suspends until the VIP plans request finishes, then returns what awaitTask yields.
     */
    suspend operator fun invoke (coroutineScope: CoroutineScope) =
        awaitTask(RequestTask(viewModel.vipRepository.getVipPlans(), 0))
}
