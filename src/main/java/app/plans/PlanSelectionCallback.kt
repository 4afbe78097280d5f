package app.plans

import androidx.lifecycle.viewModelScope
import app.vip.VipSubscriptionPanelFragment
import app.vip.subscribeCoroutine
import com.lanvoza.model.domain.VipAllowAction
import com.lanvoza.model.domain.VipPlan
import com.lanvoza.model.domain.VipStatus
import kotlinx.coroutines.launch

/**
 * Plan chosen in the plan sheet opened from the subscription panel: the subscription continues
 * (auto-renew on) with the chosen plan and the stored payment type. Without a stored payment
 * type nothing is sent.
 */
class PlanSelectionCallback(
    val allowAction: VipAllowAction,
    val fragment: VipSubscriptionPanelFragment,
    val vipStatus: VipStatus,
) : (VipPlan) -> Unit {
    override fun invoke(plan: VipPlan) {
        val viewModel = fragment.viewModel
        val paymentType = viewModel.sessionRepository.paymentType ?: return
        viewModel.viewModelScope.launch {
            viewModel.subscribeCoroutine(true, plan.id, paymentType)
        }
    }
}
