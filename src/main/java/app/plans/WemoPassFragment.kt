package app.plans

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.text.toSpannedString
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.events.AnalyticsEventLogger
import app.base.GeneratedFragmentBase
import app.decoration.LinearSpacingDecoration
import app.dialog3.GridSpacingDecoration
import app.dialog3.LoadingDialog
import app.text.LinkTouchMovementMethod
import app.text.RefundLinkSpan
import app.ui.theme.WemoAppTheme
import app.util.dpToPx
import app.util.viewBinding
import com.lanvoza.R
import com.lanvoza.databinding.WemoPassFragmentBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class WemoPassFragment : GeneratedFragmentBase(10) {

    val viewModel: WemoPassPanelViewModel by viewModels()

    val binding by viewBinding(WemoPassFragmentBinding::bind)

    private var isFirstLoad = true

    lateinit var userEventTracker: AnalyticsEventLogger

    private var viewSubscription: LoadingDialog? = null
    private var planDialog: VipPlansBottomSheetFragment? = null

    /**
     * The launcher is created as a property initializer because result launchers must be
     * registered before the fragment reaches STARTED. Only RESULT_OK refreshes state; a cancelled
     * or failed flow changes nothing.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.updateAfterPurchase()
        }
    }

    private var benefitItems: List<Any?> = emptyList()
    private var vipBenefitItems: Any = emptyList<Any?>()

    // Shows the plan picker once both the plans and the VIP status are loaded.
    fun showPlanDialog() {
        // If plans or VIP status are not loaded yet, nothing is shown. The buyingType collector
        // will not retry until buyingType changes value.
        val vipPlans = viewModel.uiState.value.vipPlans ?: return
        val vipStatus = viewModel.uiState.value.vipStatus ?: return
        // The dismiss callback clears planDialog, so the purchase-complete collector never
        // dismisses a sheet that is already gone.
        VipPlansBottomSheetFragment(false, vipPlans, vipStatus) { planDialog = null }
            .also { planDialog = it }
            .show(childFragmentManager, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loading dialog is tied to this view and must not outlive it. Clearing the field lets
        // the next view start without one.
        viewSubscription?.cancelAndDismiss()
        viewSubscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both result listeners use viewLifecycleOwner, so they are removed with the view and
        // registered again on each onViewCreated.
        childFragmentManager.setFragmentResultListener(
            "key_wemo_pass_listener",
            viewLifecycleOwner,
        ) { _, bundle ->
            viewModel.onWemoPassResult(bundle)
        }

        childFragmentManager.setFragmentResultListener(
            "key_3ds_listener",
            viewLifecycleOwner
        ) { _, bundle ->
            viewModel.on3dsResult(bundle)
        }

        binding.benefit.recyclerview.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.benefit.recyclerview.addItemDecoration(GridSpacingDecoration())
        binding.benefit.recyclerview.adapter = PlanAdapter(WemoPassItemCallback.BENEFIT)

        binding.benefit.inviteButton.setOnClickListener {
            viewModel.goInvite()
        }

        // The ":image:" text is only a placeholder. The ImageSpan covers exactly those seven
        // characters and draws the license-plate icon in their place.
        binding.vipBenefit.durationDescTextview.text = SpannableStringBuilder().apply {
            append(getString(R.string.text_pass_duration_desc))
            val imageSpan = ImageSpan(requireContext(), R.drawable.ic_license_plate_36)
            val start = length
            append(":image:")
            val end = length
            setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.toSpannedString()

        binding.vipBenefit.vipBenefitsRv.layoutManager = LinearLayoutManager(requireContext())
        val spacingDecoration = LinearSpacingDecoration(requireContext(), 1)
        spacingDecoration.setFirstItemTopMargin(0)
        spacingDecoration.itemBottomMargin = requireContext().dpToPx(14f).toInt()
        binding.vipBenefit.vipBenefitsRv.addItemDecoration(spacingDecoration)
        binding.vipBenefit.vipBenefitsRv.adapter = VipBenefitsAdapter(WemoPassItemCallback.VIP_BENEFIT)

        // The composition is disposed with the view lifecycle, not on window detach, so it matches
        // the binding's lifetime.
        binding.bannerComposeView.setViewCompositionStrategy(
            strategy = ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        binding.bannerComposeView.setContent {
            WemoAppTheme {
                VipBanner(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    campaignBanner = viewModel.uiState.value.campaignBanner
                )
            }
        }

        // Without this movement method, taps never reach the RefundLinkSpan inside rule 2.
        binding.rule.ruleDesc.movementMethod = LinkTouchMovementMethod.getInstance()
        binding.rule.ruleDesc.text = SpannableStringBuilder().apply {
            // Each rule gets a first-line margin of 0 and a 14dp margin for the remaining lines,
            // so wrapped text lines up past the leading bullet. Every span starts where its rule's
            // text starts.
            val bullet = requireContext().dpToPx(14f).toInt()
            val s1 = LeadingMarginSpan.Standard(0, bullet)
            val s1Start = length
            append(getString(R.string.text_plan_rule_1_title))
            setSpan(s1, s1Start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append("\n")

            val s2 = LeadingMarginSpan.Standard(0, bullet)
            val s2Start = length
            append(getString(R.string.text_plan_rule_2_desc_1))
            // The link span covers only the refund text. The surrounding rule-2 text carries just
            // the margin span.
            val refundSpan = RefundLinkSpan(this@WemoPassFragment)
            val refundStart = length
            append(getString(R.string.text_plan_rule_2_refund_text))
            setSpan(refundSpan, refundStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(getString(R.string.text_plan_rule_2_desc_2))
            setSpan(s2, s2Start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append("\n")

            val s3 = LeadingMarginSpan.Standard(0, bullet)
            val s3Start = length
            append(getString(R.string.text_plan_rule_3_msg))
            setSpan(s3, s3Start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append("\n")

            val s4 = LeadingMarginSpan.Standard(0, bullet)
            val s4Start = length
            append(getString(R.string.text_plan_rule_4_msg))
            setSpan(s4, s4Start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.toSpannedString()

        // The sheet opens each time buyingType changes to a non-null value. Re-emitting the same
        // value does not open it again.
        viewModel.uiState
            .map { it.buyingType }
            .distinctUntilChanged()
            .onEach { buyingType ->
                if (buyingType != null) {
                    showPlanDialog()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Only a change to true reacts, and it closes the plan sheet if one is open.
        viewModel.uiState
            .map { it.isPurchaseCompleted }
            .distinctUntilChanged()
            .filter { it }
            .onEach {
                planDialog?.dismiss()
                planDialog = null
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The loading dialog is closed when loading turns false. Showing it is left to
        // handleLoadingMessage.
        viewModel.uiState
            .map { it.isLoading }
            .distinctUntilChanged()
            .filter { !it }
            .onEach {
                viewSubscription?.cancelAndDismiss()
                viewSubscription = null
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiState
            .map { it.loadingMessage }
            .distinctUntilChanged()
            .onEach { loadingMessage ->
                handleLoadingMessage(loadingMessage)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // An identical error message emitted twice in a row is reported only once.
        viewModel.uiState
            .map { it.errorMessage }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { errorMessage ->
                handleErrorMessage(errorMessage)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Empty lists are filtered out before the distinct check, so the grid is never cleared. It
        // keeps the last non-empty benefits.
        viewModel.uiState
            .map { it.benefits }
            .filter { it.isNotEmpty() }
            .distinctUntilChanged()
            .onEach { benefits ->
                benefitItems = benefits
                (binding.benefit.recyclerview.adapter as? PlanAdapter)?.submitList(benefits)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiState
            .map { it.vipBenefits }
            .distinctUntilChanged()
            .onEach { vipBenefits ->
                vipBenefitItems = vipBenefits
                (binding.vipBenefit.vipBenefitsRv.adapter as? VipBenefitsAdapter)?.submitList(vipBenefits)
                // Unlike the benefit grid, this list is hidden when it is empty.
                binding.vipBenefit.vipBenefitsRv.isVisible = vipBenefits.isNotEmpty()
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.uiState
            .map { it.vipPlans }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach {
                // This flips once the first non-null plans arrive and never resets within this
                // fragment instance.
                isFirstLoad = false
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Whenever the token list changes, the first token is selected. An empty list selects
        // nothing.
        viewModel.uiState
            .distinctUntilChanged { old, new -> old.tokens == new.tokens }
            .onEach { state ->
                val token = state.tokens.firstOrNull() ?: return@onEach
                viewModel.selectToken(token)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.events.userAction
            .onEach { action ->
                when (action) {
                    is WemoPassUserAction.NavigateToLogin -> {
                        log("NavigateToLogin")
                        // requireParentFragment throws if this fragment is not nested in another
                        // fragment.
                        requireParentFragment().navigateAlertFragment { setWemoPassEntry(WemoPassEntry.GIFT) }
                    }

                    is WemoPassUserAction.NavigateToLicensePlateVerify -> {
                        log("NavigateToLicensePlateVerify")
                        navigateLicenseFragment()
                    }

                    is WemoPassUserAction.NavigateToPaymentVerify -> {
                        log("NavigateToPaymentVerify")
                        val paymentCheckPanel = PaymentCheckPanel()
                        requireParentFragment().showWithTrace(paymentCheckPanel)
                    }

                    is WemoPassUserAction.NavigateToActivity -> {
                        log("NavigateToActivity")
                        // The outcome comes back through activityLauncher, which refreshes only on
                        // RESULT_OK.
                        activityLauncher.launch(action.intent)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
