/*
 * Shows a promotion payment sheet with plan prices, the chosen payment method, a terms link and a
 * pay button. onViewCreated sets insets, the 3-D Secure fragment-result listener and click
 * handlers, then starts collectors on the view model's state, each mapping one field and reacting
 * only when it changes. Pay hands the router's selected plan to the view model. Success runs a
 * countdown in the button and then dismisses the sheet, each failure shows a dialog and resets the
 * view model, and a 3-D Secure URL opens a webview child fragment.
 */
package app.promotion.payment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics.events.AnalyticsEventLogger
import app.core.SessionManager2
import app.core.VipSubscriptionController
import app.parkinglot.FormattedCountDown
import app.payment.creditcard.HiltInjectedFragment
import app.plans.ChangePaymentMethodContract
import app.payment4.PaymentStateHolder
import app.plans.WemoPassPaymentOptionAdapter
import android.text.method.LinkMovementMethod
import app.ui.span.LinkClickableSpan
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.R
import com.lanvoza.databinding.FragmentWemoPassPromotionPaymentBinding
import com.lanvoza.model.domain.UserPaymentType
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.payment.creditcard.ThreeDomainSecureWebviewFragment
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.payment.paymentmethod.ChangePaymentMethodRequest
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class PromotionPaymentFragment : HiltInjectedFragment(
    1
) {

    /**
     * Binds to requireView() on every read, so it works only while the view exists and returns a
     * new binding object each time.
     */
    val binding: FragmentWemoPassPromotionPaymentBinding get() = FragmentWemoPassPromotionPaymentBinding.bind(requireView())

    val viewModel: PaymentMethodViewModel by viewModels()

    @Inject
    @JvmField
    var purchaseManager: SessionManager2? = null

    @Inject
    @JvmField
    var promotionRepository: VipSubscriptionController? = null

    @Inject
    lateinit var userEventTracker: AnalyticsEventLogger

    /**
     * Kept so onDestroyView can cancel it.
     */
    private var countDownTimer: FormattedCountDown? = null
    /**
     * May be null, and then a null plan reaches submitPayment and priceOf.
     */
    var paymentRouter: WemoPassPaymentOptionAdapter? = null

    /**
     * Set back to null once the success countdown starts.
     */
    var countdownMillis: Long? = null

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, as activity-result registration requires. The same listener type also handles the
     * 3-D Secure fragment result.
     */
    private val threeDsLauncher = registerForActivityResult(
        ChangePaymentMethodContract(),
        PaymentResultListener(this)
    )


    /** The release's names of the injected purchase runner and session (read by the sheet's helpers). */
    val subscriptionDealer: VipSubscriptionController get() = promotionRepository!!
    /**
     * Throws if Hilt has not injected the field yet, so it can only be read after injection.
     */
    val currentUserManager: SessionManager2 get() = purchaseManager!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wemo_pass_promotion_payment, container, false)

    /** A failed purchase or load: the payment failure dialog with [message]; the state's one-shot fields are cleared. */
    private fun showFailure(message: String?) {
        // The message may be null. The dialog offers no negative button.
        StatusDialog(requireContext(), StatusType.FAIL).apply {
            setTitle(getString(R.string.payment_failure_title))
            setMessage(message, false)
            showNegativeButton = false
            show()
        }
        // The failure collector skips repeated equal values, so clearing the field lets the same
        // message resource show again later.
        viewModel.reset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a running countdown would keep writing into the pay button and call
        // dismiss() after the view has been torn down.
        countDownTimer?.cancel()
    }

    fun updatePaymentUi(
        packageType: UserPaymentType, paymentInfo: PaymentStateHolder
    ) {
        // The cast throws if first is not a PaymentInfo. The state collector calls this only after
        // checking that first is non-null.
        val info = paymentInfo.first as PaymentInfo
        when (packageType) {
            UserPaymentType.CREDIT_CARD -> {
                // An unavailable card falls back to the unavailable row even though credit card is
                // the chosen type.
                if (info.isCreditCardAvailable) {
                    binding.paymentMethod.paymentMethodTitle.text =
                        requireContext().getString(R.string.credit_card)
                    binding.paymentMethod.paymentMethodValue.text = paymentInfo.maskedCardNumber
                    binding.paymentBtn.isEnabled = true
                    binding.paymentMethod.paymentMethodIcon.setImageResource(R.drawable.ic_credit_card_card)
                    binding.paymentMethod.paymentMethodStatus.text =
                        requireContext().getString(R.string.change)
                    binding.paymentMethod.paymentMethodStatus.setTextColor(
                        requireContext().getColor(R.color.semantic_primary_p5)
                    )
                    binding.paymentMethod.paymentMethodIcon.visibility = View.VISIBLE
                    binding.paymentMethod.paymentMethodWarningIcon.visibility = View.VISIBLE
                } else {
                    showPaymentUnavailable()
                }
            }

            UserPaymentType.WALLET -> {
                // A balance of 0 still counts as usable and enables pay, while a balance of -1
                // shows the unavailable row.
                if (info.walletBalance >= 0) {
                    binding.paymentMethod.paymentMethodTitle.text =
                        requireContext().getString(R.string.points)
                    binding.paymentMethod.paymentMethodValue.text =
                        paymentInfo.getWalletBalanceText(requireContext())
                    binding.paymentBtn.isEnabled = true
                    binding.paymentMethod.paymentMethodIcon.visibility = View.VISIBLE
                    binding.paymentMethod.paymentMethodStatus.setTextColor(
                        requireContext().getColor(R.color.semantic_primary_p5)
                    )
                    binding.paymentMethod.paymentMethodStatus.text =
                        requireContext().getString(R.string.change)
                    binding.paymentMethod.paymentMethodIcon.setImageResource(R.drawable.ic_payment_wallet_card)
                    binding.paymentMethod.paymentMethodWarningIcon.visibility = View.VISIBLE
                } else {
                    showPaymentUnavailable()
                }
            }

            else -> {
                showPaymentUnavailable()
            }
        }
    }

    /**
     * Disables pay, hides the method icon and shows the status in the error colour. The row's
     * click handler still opens the payment-method picker, so the user can add a method.
     */
    fun showPaymentUnavailable() {
        binding.paymentMethod.paymentMethodTitle.text =
            requireContext().getString(R.string.payment_unavailable)
        // Clears any card number or balance left over from an earlier call.
        binding.paymentMethod.paymentMethodValue.text = ""
        binding.paymentMethod.paymentMethodWarningIcon.visibility = View.VISIBLE
        binding.paymentBtn.isEnabled = false
        binding.paymentMethod.paymentMethodStatus.setTextColor(
            requireContext().getColor(R.color.semantic_error_e5)
        )
        binding.paymentMethod.paymentMethodStatus.text =
            requireContext().getString(R.string.add)
        binding.paymentMethod.paymentMethodIcon.visibility = View.GONE
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // The header takes the top system-bar inset and the footer the bottom one. Returning the
        // insets unconsumed lets both views receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.header) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = systemBars.top)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.footer) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = systemBars.bottom)
            insets
        }

        // The 3-D Secure webview is shown in childFragmentManager, so its result comes back
        // through this listener. The listener is tied to this fragment's lifecycle.
        childFragmentManager.setFragmentResultListener(
            "key_3ds_listener",
            this,
            PaymentResultListener(this)
        )

        // Listeners and the terms text are set before the state collectors start.
        setupViewListeners()
        setupTermsText()
        observePurchaseState()
    }

    private fun setupViewListeners() {
        binding.header.setNavigationOnClickListener { dismiss() }
        binding.paymentMethod.paymentMethod.setOnClickListener { navigateToPaymentMethods() }
        // The selected plan is read at click time, so a later choice in the router is used.
        binding.paymentBtn.setOnClickListener { viewModel.submitPayment(paymentRouter?.selectedPlan) }

    }

    private fun setupTermsText() {
        // The link text must occur inside the terms text. Otherwise indexOf returns -1 and setSpan
        // rejects the negative start.
        val term = getString(R.string.promotion_payment_tnc)
        val stringTerm = getString(R.string.promotion_payment_tnc_link)
        val spannable: Spannable = SpannableString.valueOf(term)
        val link = LinkClickableSpan(
            LinkClickableSpan.LinkType.Terms,
            LinkClickableSpan.getTermLinkClickListener(this)
        )
        // For a terms text "Agree to Terms" and a link text "Terms", indexOf gives 9 and the span
        // covers 9 to 14.
        val indexOf = term.indexOf(stringTerm)
        spannable.setSpan(
            link, indexOf, indexOf + stringTerm.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Without a LinkMovementMethod, taps never reach the clickable span.
        binding.termsTv.movementMethod = LinkMovementMethod.getInstance()
        binding.termsTv.text = spannable
    }

    private fun observePurchaseState() {


        // Each new non-null plan set is bound by a fresh VipPlansBinder. A null value leaves the
        // current binding in place.
        viewModel.state.map { it.vipPlans }.distinctUntilChanged().onEach { vipPlans ->
            vipPlans?.let { VipPlansBinder(this).bind(it) }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Collectors run in the view lifecycle scope, so they stop when the view is destroyed.
        viewModel.state.map { it.showPurchaseFailMessageRes }.distinctUntilChanged().filterNotNull().onEach { message ->
            showFailure(getString(message))
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A false value is ignored, and only true starts the countdown.
        viewModel.state.map { it.showPurchaseSuccess }.distinctUntilChanged().filterNotNull().onEach { success ->
            if (!success) return@onEach
            // A purchase that went through counts down in the pay button (ticks write into it)
            // and then closes the sheet; the pending promotion countdown is cleared.
            (countdownMillis ?: 10_000L).let { time ->
                countDownTimer = FormattedCountDown(getString(R.string.purchasing_seconds), 10000, 1000, { timeUntil -> binding.paymentBtn.text = timeUntil }, { dismiss() })
                countDownTimer?.start()
                countdownMillis = null
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The pending order id is read from the current state when the URL arrives and is passed
        // to the webview together with the URL.
        viewModel.state.map { it.show3DsCheckPage }.distinctUntilChanged().filterNotNull().onEach { url ->
            ThreeDomainSecureWebviewFragment.newInstance(url, viewModel.state.value.pending3DsOrderId)
                .show(childFragmentManager, ThreeDomainSecureWebviewFragment::class.java.simpleName)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Redraws only once plans and payment info are both present and loading has stopped. Only
        // credit card and wallet types redraw the row and the price; any other type leaves both as
        // they are.
        viewModel.state.map { Triple(it.vipPlans, viewModel.paymentInfo, it.isLoading) }.distinctUntilChanged().filterNotNull().onEach { (vipPlans, paymentInfo, isLoading) ->
            if (vipPlans == null || paymentInfo?.first == null || isLoading) return@onEach

            when (promotionRepository?.paymentType) {
                UserPaymentType.CREDIT_CARD -> {
                    updatePaymentUi(promotionRepository?.paymentType!!, paymentInfo)
                    // The price shown on the button is the one for the router's selected plan.
                    binding.paymentBtn.text = requireContext().getPriceString(vipPlans.priceOf(paymentRouter?.selectedPlan))
                }

                UserPaymentType.WALLET -> {
                    updatePaymentUi(promotionRepository?.paymentType!!, paymentInfo)
                    binding.paymentBtn.text = requireContext().getPriceString(vipPlans.priceOf(paymentRouter?.selectedPlan))
                }

                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Only clickability changes here, so the button keeps its look while loading. isEnabled is
        // driven separately by updatePaymentUi and showPaymentUnavailable.
        viewModel.state.map { it.isLoading }.distinctUntilChanged().filterNotNull().onEach { isLoading ->
            binding.paymentBtn.isClickable = !isLoading
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Errors pass no change filter, so every emitted error opens its own dialog.
        viewModel.errorHandler.errorFlow.onEach { error ->
            showFailure(error.errorMessage)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }


    /**
     * The picker's result is handled by the PaymentResultListener registered with the launcher.
     * The current payment type is passed along in the request.
     */
    private fun navigateToPaymentMethods() {
        threeDsLauncher.launch(
            ChangePaymentMethodRequest(
                getString(R.string.change_payment_method), "", true, promotionRepository?.paymentType
            )
        )
    }



}
