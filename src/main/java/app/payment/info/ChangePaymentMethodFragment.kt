/*
 * Hosts a payment-method screen where the user picks one of five radio buttons, each tagged with a
 * UserPaymentType, and can also open credit card registration, wallet refill or an info dialog.
 * setupView binds the views into public fields and attaches the presenter, then
 * onViewStateRestored asks the presenter to load payment data. PaymentMethodCallback reaches this
 * fragment through the presenter's view and updates those fields or calls the public methods here.
 * The launch arguments decide which rows are shown, and they are passed again on every reload. A
 * successful change records the checked button and sets an activity result carrying the chosen
 * type.
 */
package app.payment.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.data.Dispatcher
import app.di.BaseActivity
import app.di.HostContract
import app.analytics.AnalyticsBundles
import app.dialog3.MessageDialog
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.ui.binding.ChangePaymentMethodBinding
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.payment.paymentmethod.ChangePaymentMethodRequest
import com.lanvoza.registercreditcard.RegisterCreditCardActivity
import com.lanvoza.walletorders.WalletOrdersActivity
import javax.inject.Inject
import ui.settings.FlowOwner

class ChangePaymentMethodFragment : BaseHiltFragment<ViewBinding>(), View.OnClickListener, HostContract {

    /**
     * Read afresh from the fragment arguments on every access. A missing request throws
     * IllegalArgumentException, so the fragment must be created with this argument before any
     * lifecycle method below runs.
     */
    val requestArgs get() = requireArguments().getParcelable<ChangePaymentMethodRequest>("arg_change_payment_method_request") ?: throw IllegalArgumentException("Argument arg_change_payment_method_request required")

    private val requestCode = 2

    @Inject lateinit var presenter: PaymentPresenter

    /**
     * Button that was checked when the last successful change finished. PaymentMethodCallback
     * re-checks it when a later change request fails, so the visible selection goes back to the
     * last accepted type. It is null until the first success.
     */
    var selectedRadioButton: RadioButton? = null

    lateinit var paymentMethodInfoImageButton: AppCompatImageButton
    lateinit var creditCardRadioButton: MaterialRadioButton
    lateinit var creditCardImage: AppCompatImageView
    lateinit var creditCardInfoTextView: MaterialTextView
    lateinit var creditCardTitleTextView: MaterialTextView
    lateinit var creditCardSetupTextView: MaterialTextView
    lateinit var walletRadioButton: MaterialRadioButton
    lateinit var walletMemoTextView: MaterialTextView
    lateinit var walletRefillTextView: MaterialTextView
    lateinit var walletTitleTextView: MaterialTextView
    lateinit var walletLogoImageView: AppCompatImageView
    lateinit var linePayRadioButton: MaterialRadioButton
    lateinit var linePayTitleTextView: MaterialTextView
    lateinit var linePayLogoImageView: AppCompatImageView
    lateinit var plusPayRadioButton: MaterialRadioButton
    lateinit var plusPayTitleTextView: MaterialTextView
    lateinit var plusPayLogoImageView: AppCompatImageView
    lateinit var applePayRadioButton: MaterialRadioButton
    lateinit var applePayTitleTextView: MaterialTextView
    lateinit var applePayLogoImageView: AppCompatImageView
    lateinit var applePayMemoTextView: MaterialTextView
    lateinit var timePlanPaymentMemo: TextView
    lateinit var walletMemoLayout: LinearLayout

    /**
     * Holds the five payment radio buttons and receives every checked change from them. It
     * supplies checkedId to finishWithPaymentType, and this fragment is its owner only while the
     * view exists.
     */
    private val radioGroupSelection = FlowOwner()

    /**
     * Shared by the wallet orders screen and credit card registration, so any RESULT_OK from
     * either reloads the payment data with the same arguments as the first request. It is
     * registered as a field initializer because result launchers must be registered before the
     * fragment is started.
     */
    private val walletOrdersLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.reloadPayment(requestArgs.paymentTypeSelectionOnly, requestArgs.defaultUserPaymentType, requestArgs.isWalletSufficient)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sets the host activity title from the request once the activity exists.
        requireActivity().setTitle(requestArgs.title)
    }

    /**
     * Handles the three views wired to this listener in setupView; clicks from any other view fall
     * through the when and do nothing.
     */
    override fun onClick(view: View) {
        when {
            view.id == R.id.tvWalletBalanceTitle -> {
                val tracker = presenter.tracker
                val event: TrackingEvent = TrackingEvent.REFILL_WEMO_WALLET
                // Builds the analytics bundle for the refill tap and logs it under the account
                // category before the wallet orders screen is launched.
                var values = AnalyticsBundles.createBundle(tracker, "view", "payment_setting")
                values.putString("description", event.description)
                AnalyticsBundles.putTwoRawValues(InteractionType.CLICK, values, "action", event, "object")
                Dispatcher.logEventDefault(tracker.tracker, "account", values, 4)
                walletOrdersLauncher.launch(Intent(
                    context,
                    WalletOrdersActivity::class.java
                ))
            }
            view.id == R.id.tvAddCreditCard -> {
                // Launches through the presenter's view rather than this fragment directly. If the
                // presenter has no view attached, the cast yields null and the tap does nothing.
                val host = presenter.view as ChangePaymentMethodFragment?
                host?.let {
                    val intent = Intent(it.requireContext(),
                        RegisterCreditCardActivity::class.java)
                    it.walletOrdersLauncher.launch(intent)

                }

            }
            // Builds the dialog only while the fragment is attached, because getString and
            // requireContext throw on a detached fragment.
            view.id == R.id.btnPaymentMethodInfo -> if (isAdded && context != null) {
                val title = getString(R.string.payment_method_info_title)
                val line = getString(R.string.payment_method_info_message_line)
                val plusPay = getString(R.string.payment_method_info_message_plus_pay)
                val applePay = getString(R.string.payment_method_info_message_apple_pay)
                MessageDialog(requireContext()).run {
                    addMessages(title, line, plusPay, applePay)
                    showDialog()
                }
            }
        }
    }

    /**
     * Called by PaymentMethodCallback after a change succeeds. It finds the checked button by
     * matching checkedId against the button ids and stores it as the rollback target. It then sets
     * RESULT_OK with the chosen type under RESULT_KEY_USER_PAYMENT_TYPE; the activity is not
     * finished here.
     */
    fun finishWithPaymentType(paymentType: UserPaymentType) {
        val buttons = radioGroupSelection.buttons
        val radioButtonId = radioGroupSelection.checkedId
        var selectedRadioButton: RadioButton? = null

        // 遍歷按鈕查找匹配的按鈕
        for (button in buttons) {
            // If no id matches checkedId, the stored button becomes null, and a later failure has
            // nothing to re-check.
            if (button.id == radioButtonId) {
                selectedRadioButton = button
                break
            }
        }
        this.selectedRadioButton = selectedRadioButton
        val activity: FragmentActivity = requireActivity()
        val intent = Intent()
        intent.putExtra("RESULT_KEY_USER_PAYMENT_TYPE", paymentType)

        activity.setResult(Activity.RESULT_OK,intent)
    }

    fun showErrorDialog() {
        // Returns silently when the fragment is detached, since StatusDialog needs a context; the
        // dialog is built with its negative button hidden.
        val ctx = context ?: return
        val dialog = StatusDialog(ctx, StatusType.FAIL).apply {
            setTitle(getString(R.string.error))
            setMessage(getString(R.string.error_message_unknown), false)
            showNegativeButton = false
        }
        dialog.show()
    }

    /**
     * Shows or hides the activity's loading dialog. Both paths do nothing when the fragment is
     * detached or the host is not a BaseActivity.
     */
    fun updateLoadingState(isShow: Boolean) {
        if (activity == null) {
            return
        }
        if (isShow) {
            (activity as? BaseActivity<*>)?.let { activity ->
                activity.showLoadingDialog(false)
            }
            return
        }
        (activity as? BaseActivity<*>)?.let { activity -> activity.dismissDialog() }
    }

    /**
     * Returned as the generic ViewBinding and cast back in setupView, so both methods must agree
     * on ChangePaymentMethodBinding.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return ChangePaymentMethodBinding.inflate(inflater)
    }

    /**
     * Copies binding views into the lateinit fields that PaymentMethodCallback uses, so it must
     * run before any callback arrives. Reading a field earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun setupView(binding: ViewBinding, savedInstanceState: Bundle?) {
        binding as ChangePaymentMethodBinding
        paymentMethodInfoImageButton = binding.btnPaymentMethodInfo
        creditCardRadioButton = binding.creditCardRadioButton
        creditCardImage = binding.creditCardImage
        creditCardInfoTextView = binding.creditCardInfoTextView
        creditCardTitleTextView = binding.creditCardTitleTextView
        creditCardSetupTextView = binding.tvAddCreditCard
        walletRadioButton = binding.walletRadioButton
        walletMemoTextView = binding.walletMemoTextView
        walletRefillTextView = binding.tvWalletBalanceTitle
        walletTitleTextView = binding.walletTitleTextView
        walletLogoImageView = binding.walletLogoImageView
        linePayRadioButton = binding.linePayRadioButton
        linePayTitleTextView = binding.linePayTitleTextView
        linePayLogoImageView = binding.linePayLogoImageView
        plusPayRadioButton = binding.plusPayRadioButton
        plusPayTitleTextView = binding.plusPayTitleTextView
        plusPayLogoImageView = binding.plusPayLogoImageView
        applePayRadioButton = binding.applePayRadioButton
        applePayTitleTextView = binding.applePayTitleTextView
        applePayLogoImageView = binding.applePayLogoImageView
        applePayMemoTextView = binding.applePayMemoTextView
        timePlanPaymentMemo = binding.timePlanPaymentMemo
        walletMemoLayout = binding.timePlanPaymentMemoBinding.memoContainer
        // Each button's tag carries its UserPaymentType, so the type can be read back from the
        // button itself.
        binding.creditCardRadioButton.tag = UserPaymentType.CREDIT_CARD
        binding.walletRadioButton.tag = UserPaymentType.WALLET
        binding.linePayRadioButton.tag = UserPaymentType.LINE_PAY
        binding.plusPayRadioButton.tag = UserPaymentType.PLUS_PAY
        binding.applePayRadioButton.tag = UserPaymentType.APPLE_PAY
        binding.timePlanPaymentMemoBinding.secondChild.text = getString(R.string.payment_method_change_wallet_memo)
        binding.tvAddCreditCard.setOnClickListener(this)
        binding.tvWalletBalanceTitle.setOnClickListener(this)
        binding.btnPaymentMethodInfo.setOnClickListener(this)
        // Every toggle of the five buttons, checks and unchecks alike, is forwarded to
        // radioGroupSelection.
        val selectors = arrayOf<RadioButton>(binding.creditCardRadioButton, binding.walletRadioButton, binding.linePayRadioButton, binding.plusPayRadioButton, binding.applePayRadioButton)
        selectors.forEach { button ->
            button.setOnCheckedChangeListener { _, isChecked -> radioGroupSelection.onCheckedChanged(button, isChecked) }
        }

        // Clearing first keeps the list at exactly the five current buttons when the view is
        // recreated, instead of also holding buttons from a destroyed view.
        radioGroupSelection.buttons.clear()
        radioGroupSelection.buttons.addAll(selectors)
        // Selection-only mode hides the info button, the separators and the LINE_PAY, PLUS_PAY and
        // APPLE_PAY rows, leaving the credit card and wallet rows. The memo appears only if the
        // request carries non-empty text.
        if (requestArgs.paymentTypeSelectionOnly) {
            val views = listOf(
                binding.viewCreditCardSeparator,
                binding.tvWalletBalanceSubtitle,
                binding.btnPaymentMethodInfo,
                binding.linePayRadioButton,
                binding.linePayTitleTextView,
                binding.linePayLogoImageView,
                binding.viewLinePaySeparator,
                binding.plusPayTitleTextView,
                binding.plusPayRadioButton,
                binding.plusPayLogoImageView,
                binding.viewPlusPaySeparator,
                binding.applePayRadioButton,
                binding.applePayTitleTextView,
                binding.applePayLogoImageView,
                binding.applePayMemoTextView,
                binding.viewApplePaySeparator
            )
            views.forEach {
                it.visibility = View.GONE
            }
            if (requestArgs.memoText.isNotEmpty()) {
                binding.timePlanPaymentMemo.text = requestArgs.memoText
                binding.timePlanPaymentMemo.visibility = View.VISIBLE
            }
        }

        // Wallet group visibility is set from the request in both modes, after the hiding above.
        binding.walletGroup.isVisible = requestArgs.isWalletVisible

        // Hands the presenter this fragment and the view lifecycle only after every field above is
        // bound.
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after the framework restores the buttons' saved checked states, so the payment
        // request starts only once those states are back in the buttons.
        presenter.requestPayment(requestArgs.paymentTypeSelectionOnly, requestArgs.defaultUserPaymentType, requestArgs.isWalletSufficient)
        // Owner is set here and cleared in onDestroyView, so radioGroupSelection refers to the
        // fragment only while its view exists.
        radioGroupSelection.owner = this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        radioGroupSelection.owner = null
    }

    /**
     * Dims the credit card row to 0.3 alpha when disabled and restores 1.0 when enabled. Only the
     * radio button itself changes enabled state; the image and title just fade.
     */
    fun setCreditCardEnabled(enabled: Boolean) {
        if (enabled) {
            creditCardRadioButton.alpha = 1.0f
            creditCardImage.alpha = 1.0f
            creditCardTitleTextView.alpha = 1.0f
        } else {
            creditCardRadioButton.alpha = 0.3f
            creditCardImage.alpha = 0.3f
            creditCardTitleTextView.alpha = 0.3f
        }
        creditCardRadioButton.isEnabled = enabled
    }
}
