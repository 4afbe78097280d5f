package app.plans

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.events.AnalyticsEventLogger
import app.base.GeneratedFragmentBase
import app.di.ErrorUiState
import app.dialog3.LoadingDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.databinding.WemoPassFragmentBinding
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The WeMo Pass tab. WemoPassPanelViewModel loads the user's pass status, the plans on sale, the
 * trip achievements and the purchase flags. VipPassUiUpdater draws every state. The one-shot
 * state fields (loading, purchase result, 3-D Secure page, warnings, greeting, errors) are
 * collected into the screen's handlers: ToggleLoading, ShowSuccessDialog, ShowFailDialog,
 * OpenFragmentSuspend, ShowStatusDialog, ShowWarningDialog, ShowConfirmDialog, SetTextLabel and
 * OnNavigationEvent. Each handler consumes its field through the view model.
 */
class WemoPassFragment : GeneratedFragmentBase(10) {

    val viewModel: WemoPassPanelViewModel by viewModels()

    val binding: WemoPassFragmentBinding by viewBinding(WemoPassFragmentBinding::bind)

    /** Set by GeneratedFragmentBase (case 10) on attach. */
    lateinit var userEventTracker: AnalyticsEventLogger

    /** True while the trip benefits show only the next tier (pendingItems), false for all of them. */
    @JvmField
    var isFirstLoad = true

    /** The loading dialog ToggleLoading shows while the view model loads. */
    @JvmField
    var planDialog: LoadingDialog? = null

    /** The next tier's trip benefits (at most 8) and the full list, as VipPassUiUpdater computed them. */
    @JvmField
    var pendingItems: List<WemoPassTripItem> = emptyList()

    @JvmField
    var itemsSnapshot: List<WemoPassTripItem> = emptyList()

    /** The on-sale countdown VipPassUiUpdater starts on the timer view. */
    var onSaleCountDown: OnSaleTimerCountDown? = null

    private var plansSheet: VipPlansBottomSheetFragment? = null

    /**
     * Opens the subscription panel (EditPlanClickListener). Registered as a property because
     * result launchers must exist before the fragment starts. A result asking for a refresh
     * reloads the panel.
     */
    @JvmField
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        RegisterResultListener(this, 0),
    )

    /**
     * The plan sheet over the current plans. Choosing a plan there opens the promotion payment
     * sheet, which takes the payment. Nothing opens until the plans and the status are loaded.
     */
    fun showPlanDialog() {
        val state = viewModel.uiStateFlow.value
        val vipPlans = state.vipPlans ?: return
        val vipStatus = state.vipStatus ?: return
        VipPlansBottomSheetFragment(vipStatus.isVipUser, vipPlans, vipStatus) {
            plansSheet?.dismiss()
            plansSheet = null
            PassPanelAction(this, 1).invoke()
        }.also { plansSheet = it }
            .show(childFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tab can be created without arguments, but VipPassUiUpdater reads its one-shot flags
        // (auto_show_purchase, key_from_notification) from them.
        if (arguments == null) arguments = Bundle()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cardTop.benefitsList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.cardTop.benefitsList.adapter = PlanAdapter(AsyncDifferConfig.Builder(BenefitDiffCallback.passTripItemCallback).build())
        binding.cardMiddle.otherBenefitsList.layoutManager = LinearLayoutManager(requireContext())
        binding.cardMiddle.otherBenefitsList.adapter = VipBenefitsAdapter(AsyncDifferConfig.Builder(BenefitDiffCallback.benefitsCallback).build())
        // Kind 0 toggles between the next tier and every trip benefit.
        binding.benefitsSection.toggleButton.setOnClickListener(PlanToggleClickListener(this, 0))

        // The subscription panel asks for a refresh under this key; the card registration (3-D
        // Secure) page reports under the other one.
        childFragmentManager.setFragmentResultListener("key_wemo_pass_listener", viewLifecycleOwner, RegisterResultListener(this, 1))
        childFragmentManager.setFragmentResultListener("key_3ds_listener", viewLifecycleOwner, RegisterResultListener(this, 0))

        val scope = viewLifecycleOwner.lifecycleScope
        val state = viewModel.uiStateFlow

        state
            .onEach { VipPassUiUpdater(it, this).update() }
            .launchIn(scope)
        state.map { it.isLoading }
            .distinctUntilChanged()
            .onEach(ToggleLoading(this, null) as suspend (Boolean) -> Unit)
            .launchIn(scope)
        state.map { it.userName.orEmpty() }
            .distinctUntilChanged()
            .onEach(SetTextLabel(this, null) as suspend (String) -> Unit)
            .launchIn(scope)
        state.map { it.showPurchaseSuccess }
            .distinctUntilChanged()
            .filterNotNull()
            .filter { it }
            .onEach(ShowSuccessDialog(this, null) as suspend (Boolean) -> Unit)
            .launchIn(scope)
        state.map { it.showPurchaseFailMessageRes }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach(ShowFailDialog(this, null) as suspend (Int) -> Unit)
            .launchIn(scope)
        state.map { it.show3DsCheckPage }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach(OpenFragmentSuspend(this, null) as suspend (String) -> Unit)
            .launchIn(scope)
        state.map { it.showInvalidUserStatusWarning }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach(ShowStatusDialog(this, null) as suspend (Int) -> Unit)
            .launchIn(scope)
        state.map { it.showNoLicenseWarning }
            .distinctUntilChanged()
            .filterNotNull()
            .filter { it }
            .onEach(ShowWarningDialog(this, null) as suspend (Boolean) -> Unit)
            .launchIn(scope)
        state.map { it.showInMonthlyPlanWarning }
            .distinctUntilChanged()
            .filterNotNull()
            .filter { it }
            .onEach(ShowConfirmDialog(this, null) as suspend (Boolean) -> Unit)
            .launchIn(scope)
        viewModel.resourceProvider.errorFlow
            .onEach(OnNavigationEvent(this, null) as suspend (ErrorUiState) -> Unit)
            .launchIn(scope)
    }

    override fun onDestroyView() {
        // The countdown and the loading dialog belong to this view and must not outlive it.
        onSaleCountDown?.cancel()
        onSaleCountDown = null
        planDialog?.cancelAndDismiss()
        planDialog = null
        super.onDestroyView()
    }

    companion object {
        /** The delegated properties, as the screen's Java handlers read them. */
        @JvmField
        val PROPERTIES: Array<KProperty<*>> = arrayOf(WemoPassFragment::binding)
    }
}
