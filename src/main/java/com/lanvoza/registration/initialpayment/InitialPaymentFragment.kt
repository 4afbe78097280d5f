/*
 * Drives the initial payment step of registration. onViewCreated sets the back behaviour, the
 * title and the click listeners, then enables or dims the LINE_PAY and PLUS_PAY options by
 * availability. It also starts three collectors: a de-duplicated progress value from
 * InitialPaymentViewModel.state, a mapped and transformed state for ReloadPaymentLambda, and the
 * user repository's error flow. setPaymentOptionEnabled and setPaymentOptionVisible change one
 * option by type. The companion's proceedOrLogin either routes to login or hands off to
 * AuthenticationActivity. Payment activity results and reload-menu clicks both go to
 * PaymentResultHandler.
 */
package com.lanvoza.registration.initialpayment

import app.analytics.events.AnalyticsEventLogger
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BindingFactory
import app.base.GeneratedFragmentBase
import app.payment.creditcard.IndexedFlowCollector
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.databinding.InitialPaymentFragmentBinding
import com.lanvoza.model.domain.UserPaymentType
import common.MappedFlow
import app.registration2.ViewModelOwnerLambda
import contracts.PaymentResultContract
import app.core2.BackPressedHelper
import app.core2.findNavController
import app.util.FragmentViewBindingDelegate
import app.dialog3.LoadingDialog
import flow.FlowOperators
import functions.EmptyCallback
import javax.inject.Inject
import lazy.LazyFactory
import lazy.LazyMode
import navigation.NavigationBackCallback
import owner.FragmentOwnerProvider
import app.payment5.CardRepository
import app.payment5.LinePayManager
import payments.PaymentTypeClickListener
import resolver.DispatchLambda
import app.payment.setup.InitialPaymentViewModel
import app.payment.setup.PaymentNoticeLambda
import app.payment.setup.PaymentOptionClickListener
import app.payment.setup.PaymentResultHandler
import app.payment.setup.ProgressDialogLambda
import app.payment.setup.ReloadPaymentLambda
import tech.velreto.tpdirect.api.TPDLinePay
import tech.velreto.tpdirect.api.pluspay.TPDPlusPay
import transforms.FlowTransform
import viewmodel.ViewModelHolder

class InitialPaymentFragment : GeneratedFragmentBase(16) {
    @Inject
    lateinit var router: AnalyticsEventLogger

    @Inject
    lateinit var plusPayHandler: CardRepository

    @Inject
    lateinit var linePayHandler: LinePayManager

    val binding: InitialPaymentFragmentBinding by FragmentViewBindingDelegate.create(
        this,
        BindingFactory(1, 23),
        EmptyCallback
    )

    var selectedPaymentType: UserPaymentType? = null
    var controller: LoadingDialog? = null

    val viewModel: ViewModelHolder<InitialPaymentViewModel>

    init {
        val ownerProvider = FragmentOwnerProvider(this, 24)
        val owner = LazyFactory.create(LazyMode.NONE, FragmentOwnerProvider(ownerProvider, 25))
        val viewModelClass = InitialPaymentViewModel::class
        val storeProducer = ViewModelOwnerLambda(owner, 4)
        val extrasProducer = ViewModelOwnerLambda(owner, 5)
        val factoryProducer = DispatchLambda(7, this, owner)
        viewModel = ViewModelHolder(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    /**
     * The launcher is registered in a property initializer, which meets the AndroidX rule that
     * result launchers be registered before the fragment is created. Results are delivered to
     * PaymentResultHandler.onActivityResult.
     */
    val activityResultLauncher = registerForActivityResult(PaymentResultContract(7), PaymentResultHandler(this)::onActivityResult)

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancel and dismiss any dialog still held, then clear the reference so the next view
        // starts without one.
        controller?.cancelAndDismiss()
        controller = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BackPressedHelper.add(
            requireActivity().onBackPressedDispatcher,
            viewLifecycleOwner,
            NavigationBackCallback(1)
        )

        // Observe toolbar menu click
        binding.reloadButton.setOnMenuItemClickListener(PaymentResultHandler(this))

        (binding.header.titleView as MaterialTextView).text = getString(R.string.initial_payment_title)

        // Observe button clicks
        binding.bindPaymentCreditCard.setOnClickListener(PaymentOptionClickListener(this, 0))
        binding.removePaymentCreditCard.setOnClickListener(PaymentOptionClickListener(this, 1))

        // Payment
        setPaymentOptionEnabled(
            UserPaymentType.LINE_PAY,
            TPDLinePay.isLinePayAvailable(linePayHandler.pendingData as Context)
        )
        setPaymentOptionEnabled(
            UserPaymentType.PLUS_PAY,
            TPDPlusPay.isPlusPayAvailable(plusPayHandler.pendingData as Context)
        )

        binding.paymentOptionWallet.setOnClickListener(PaymentOptionClickListener(this, 2))

        // Observe UI state
        val progressState = viewModel.value.state
        // Collected while the view exists
        val progressFlow = FlowOperators.distinctUntilChanged(MappedFlow(progressState, 16))
        val progressCollector = ProgressDialogLambda(this, null)
        FlowOperators.launchIn(
            IndexedFlowCollector(progressFlow, progressCollector, 6),
            viewLifecycleOwner.lifecycleScope
        )
        val paymentState = viewModel.value.state
        val mappedState = MappedFlow(paymentState, 17)
        // The mapped state goes through FlowTransform before the reload collector. Unlike the
        // progress flow, it has no de-duplication step.
        val transformedState = FlowTransform(mappedState, 11)
        val stateCollector = ReloadPaymentLambda(this, null)
        FlowOperators.launchIn(
            IndexedFlowCollector(transformedState, stateCollector, 6),
            viewLifecycleOwner.lifecycleScope
        )
        // Errors come from the view model's user repository rather than its state, and each one is
        // handed to PaymentNoticeLambda.
        val events = viewModel.value.userRepository.errorFlow
        val eventCollector = PaymentNoticeLambda(this, null)
        FlowOperators.launchIn(
            IndexedFlowCollector(events, eventCollector, 6),
            viewLifecycleOwner.lifecycleScope
        )
    }

    fun setPaymentOptionEnabled(paymentType: UserPaymentType, isActive: Boolean) {
        // Only LINE_PAY and PLUS_PAY have a view here. Any other type returns at once and nothing
        // changes.
        val paymentView: View = when (paymentType) {
            UserPaymentType.LINE_PAY -> binding.lineView
            UserPaymentType.PLUS_PAY -> binding.plusView
            else -> return
        }

        // An unavailable option is dimmed to 30% opacity and made neither clickable nor focusable.
        // A listener carrying the payment type is attached only when the option is active.
        paymentView.alpha = if (isActive) 1.0f else 0.3f
        paymentView.isClickable = isActive
        paymentView.isFocusable = isActive
        if (isActive) {
            paymentView.setOnClickListener(PaymentTypeClickListener(12, this, paymentType))
        }
    }

    fun setPaymentOptionVisible(paymentType: UserPaymentType, isVisible: Boolean) {
        // GONE is used rather than INVISIBLE, so a hidden option takes no space. The four listed
        // types each map to their own container, and any other type is ignored.
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        when (paymentType) {
            UserPaymentType.LINE_PAY -> binding.lineContainer.visibility = visibility
            UserPaymentType.PLUS_PAY -> binding.plusContainer.visibility = visibility
            UserPaymentType.CREDIT_CARD -> binding.creditCardContainer.visibility = visibility
            UserPaymentType.WALLET -> binding.walletContainer.visibility = visibility
            else -> return
        }
    }

    companion object {
        @JvmStatic
        fun proceedOrLogin(fragment: InitialPaymentFragment) {
            // The login flag comes from the application's session manager. requireActivity throws
            // if the fragment is not attached.
            val isAuthenticated = (fragment.requireActivity().application as com.lanvoza.WemoApplication).sessionManager.isLoggedIn
            if (!isAuthenticated) {
                // Without a session, the user is sent along this navigation action to the login
                // screen.
                fragment.findNavController().navigate(R.id.action_passwordFragment_to_loginFragment, null)
            } else {
                // With a session, the hand-off happens only when the host is an
                // AuthenticationActivity. Under any other host nothing happens.
                val activity = fragment.requireActivity() as? AuthenticationActivity
                if (activity != null) {
                    AuthenticationActivity.launchDeepLinkOrMain(activity)
                }
            }
        }
    }
}
