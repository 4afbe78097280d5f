package app.vip

import androidx.lifecycle.viewModelScope
import app.dialog3.CacheEventSource
import com.lanvoza.model.domain.VipPlan
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Confirm actions of the subscription panel's "cancel renewal" dialogs (PlanActionClickListener):
 * with a cancelable detail id the pending VIP detail is cancelled (DELETE vip/details/{id}) and
 * the panel closes with a refresh (cancelTrialSuccess); without one, auto-renew of [plan] is
 * switched off with the stored payment type. Failures go to the view model's error mapper.
 */
class CancelRenewalAction private constructor(
    private val fragment: VipSubscriptionPanelFragment,
    private val plan: VipPlan?,
    private val cancelableDetailId: String?,
) : CacheEventSource {

    override fun run() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            val detailId = cancelableDetailId
            if (detailId != null) {
                viewModel.uiState.update { it.copy(isLoading = true) }
                viewModel.paymentRepository.submitRequest(detailId)
                    .onSuccess { viewModel.uiState.update { it.copy(isLoading = false, cancelTrialSuccess = true) } }
                    .onFailure { error ->
                        viewModel.uiState.update { it.copy(isLoading = false) }
                        viewModel.handleError(error)
                    }
            } else {
                val renewedPlan = plan ?: return@launch
                val paymentType = viewModel.sessionRepository.paymentType ?: return@launch
                viewModel.subscribeCoroutine(false, renewedPlan.id, paymentType)
            }
        }
    }

    companion object {
        /** Switches auto-renew of [plan] off. */
        @JvmStatic
        fun stopRenewal(fragment: VipSubscriptionPanelFragment, plan: VipPlan): CancelRenewalAction =
            CancelRenewalAction(fragment, plan, null)

        /** Cancels the pending VIP detail [cancelableDetailId]. */
        @JvmStatic
        fun cancelDetail(fragment: VipSubscriptionPanelFragment, cancelableDetailId: String): CancelRenewalAction =
            CancelRenewalAction(fragment, null, cancelableDetailId)
    }
}
