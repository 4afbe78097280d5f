/*
 * Shows the VIP subscription panel. Four buttons feed PlanActionClickListener with action codes 0
 * to 3. onViewCreated turns fields of the view model's uiStateFlow, plus the session error flow,
 * into UI actions for as long as the view lives. showPlanChangeDialog opens the plan bottom sheet
 * from the latest state, so it only acts once status and plans are loaded.
 */
package app.vip

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.events.AnalyticsEventLogger
import app.base.GeneratedFragmentBase
import app.navigation.Router
import app.plans.PlanSelectionCallback
import app.plans.VipPlansBottomSheetFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.databinding.WemoPassSubscriptionPanelFragmentBinding
import com.lanvoza.model.domain.VipAllowAction
import com.lanvoza.model.domain.VipStatus
import app.di.ErrorUiState
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class VipSubscriptionPanelFragment : GeneratedFragmentBase(12) {

    val binding by viewBinding(WemoPassSubscriptionPanelFragmentBinding::bind)
    val viewModel: VipViewModel by viewModels()

    lateinit var userEventTracker: AnalyticsEventLogger
    /** The panel host's navigation; set by the host activity, null until then. */
    var paymentHelper: Router? = null
    /**
     * Holds the last plan sheet opened by showPlanChangeDialog and is replaced on each opening.
     */
    private var planChangeDialog: VipPlansBottomSheetFragment? = null

    fun showPlanChangeDialog() {
        // Reads uiStateFlow.value directly instead of collecting it. If status, plans or the
        // subscription's allowAction is still null, the call does nothing.
        val vipPlans = viewModel.uiStateFlow.value.vipPlans ?: return
        val vipStatus = viewModel.uiStateFlow.value.vipStatus ?: return
        val allowAction = viewModel.uiStateFlow.value.vipStatus?.subscription?.allowAction ?: return
        // isCancelable is false only for PAY_AGAIN and RENEWABLE, and true for every other
        // allowAction.
        val isCancelable = when (allowAction) {
            VipAllowAction.PAY_AGAIN, VipAllowAction.RENEWABLE -> false
            else -> true
        }
        VipPlansBottomSheetFragment(
            isCancelable,
            vipPlans,
            vipStatus,
            PlanSelectionCallback(allowAction, this, vipStatus),
        )
            .also { planChangeDialog = it }
            .show(childFragmentManager, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All four buttons share the same listener class and are told apart only by their action
        // code.
        binding.paymentInfoView.setOnClickListener(PlanActionClickListener(this, 0))
        binding.modifyPlanButton.setOnClickListener(PlanActionClickListener(this, 1))
        binding.renewButton.setOnClickListener(PlanActionClickListener(this, 2))
        binding.cancelRenewalButton.setOnClickListener(PlanActionClickListener(this, 3))

        // Every collector runs in viewLifecycleOwner.lifecycleScope, so it is cancelled when the
        // view is destroyed and started again on the next onViewCreated.
        viewModel.uiStateFlow
            .map { it.isLoading }
            .distinctUntilChanged()
            .onEach(ToggleLoadingLambda(this, null) as suspend (Boolean) -> Unit)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiStateFlow
            .map { it.vipStatus }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach(BindVipStatusLambda(this, null) as suspend (VipStatus) -> Unit)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // distinctUntilChanged comes before filterNotNull, so a reset to null between results lets
        // an equal value show again. For example, true, null, true passes distinctUntilChanged all
        // three times and filterNotNull drops only the null, giving two dialogs.
        // withoutPurchaseResult in VipSubscriptionUiState produces such a null state.
        viewModel.uiStateFlow
            .map { it.showPurchaseSuccess }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach(ShowSuccessDialogLambda(this, null) as suspend (Boolean) -> Unit)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiStateFlow
            .map { it.showPurchaseFailMessageRes }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach(ShowFailureDialogLambda(this, null) as suspend (Int) -> Unit)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiStateFlow
            .map { it.cancelTrialSuccess }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach(FinishWithRefreshLambda(this, null) as suspend (Boolean) -> Unit)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The error flow has no distinctUntilChanged, so every emitted ErrorUiState reaches
        // HandleMessageLambda, repeats included.
        viewModel.sessionStore.errorFlow
            .onEach(HandleMessageLambda(this, null) as suspend (ErrorUiState) -> Unit)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        /** The delegated properties, as the Java coroutine bodies of this screen read them. */
        @JvmField
        val bindingProperties: Array<KProperty<*>> = arrayOf(VipSubscriptionPanelFragment::binding)
    }
}
