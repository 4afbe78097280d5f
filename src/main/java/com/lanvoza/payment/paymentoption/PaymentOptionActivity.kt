package com.lanvoza.payment.paymentoption

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import app.di.BaseActivity
import app.ui.insurance.AppBarBinding
import binding.PaymentOptionBinding
import app.callbacks.PayButtonDisabler
import app.callbacks.PaymentOptionDialogDismisser
import app.callbacks.PayWayTitle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.model.domain.UnpaidOrder
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.payment.PaymentOperator.TransactionOrder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.dialog3.SimpleConfirmDialog
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.clicks.ActivityInjector
import app.payment2.PaymentOrderCallback
import androidx.core.view.ViewCompat
import app.parkinglot.MarkerListener
import app.payment2.IntentExtraGetter
import app.payment2.PaymentInfoMapper
import app.payment2.PaymentOptionCallback
import app.payment2.PaymentOptionItem
import app.payment2.PaymentOrderContract
import app.payment2.PaymentOrderState
import androidx.viewbinding.ViewBinding
import app.support2.UiUtils
import app.util.ViewFinder
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.model.wrapper.TaggedDispatcher
import com.lanvoza.R

/**
 * An Activity that displays a list of payment options and allows the user to pay for their unpaid orders.
 */
class PaymentOptionActivity :
    BaseActivity<ViewBinding>(), PaymentOrderContract, View.OnClickListener, MarkerListener,
    GeneratedComponentManager<Any> {

    var paymentType: UserPaymentType? = null
    lateinit var titleText: MaterialTextView
    lateinit var subtitleText: MaterialTextView
    lateinit var optionsContainer: LinearLayout
    lateinit var payButton: MaterialButton
    private var injector: ActivityComponentManager? = null

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    lateinit var amountText: MaterialTextView

    private val componentManagerLock = Any()
    // Set by ActivityInjector (Java), so these are plain fields.
    @JvmField var networkChain: app.analytics.events.AnalyticsEventLogger? = null
    @JvmField var rentManager: app.core.RentManager? = null
    @JvmField var adapter: Any? = null
    @JvmField var injected = false

    init {
        // This is registered in init so that the listener is in place before the first onCreate
        // dispatches context-available callbacks.
        addOnContextAvailableListener(ActivityInjector(this, 4))
    }

    /**
     * Each extra is read on first use rather than when the activity is constructed.
     */
    private val isLinePayAvailable by lazy(IntentExtraGetter(this, 0))
    private val isPlusPayAvailable by lazy(IntentExtraGetter(this, 1))
    val walletBalance by lazy(IntentExtraGetter(this, 2))
    private val isCreditCardAvailable by lazy(IntentExtraGetter(this, 3))
    private val merchantId by lazy(IntentExtraGetter(this, 4))
    private val paymentTypes: Set<UserPaymentType> =
        setOf(
            UserPaymentType.CREDIT_CARD,
            UserPaymentType.WALLET,
            UserPaymentType.LINE_PAY,
            UserPaymentType.PLUS_PAY
        )
    private val mutableList = ArrayList<Any>()
    private val viewModel by lazy(PaymentOrderStateGetter(this, 8))

    // The names the payment option callback (app.payment2.PaymentOptionCallback) reads.
    var userSelectedPaymentType: UserPaymentType?
        get() = paymentType
        set(value) { paymentType = value }
    val itemTextView: MaterialTextView get() = titleText
    val itemDescription: MaterialTextView get() = subtitleText
    val paymentHint1: MaterialTextView get() = amountText
    val paymentOptions: Set<UserPaymentType> get() = paymentTypes
    val isPlusAvailable: Boolean get() = isPlusPayAvailable as Boolean
    val isLineAvailable: Boolean get() = isLinePayAvailable as Boolean

    /**
     * This delegates to the holder, which is created on first call.
     */
    override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Applies the system bar styles and creates the activity.
     *
     * @param bundle the Bundle containing the activity's previously saved state
     */
    override fun onCreate(bundle: Bundle?) {
        // The bar styles are applied before super.onCreate, which runs inside createWithExtras.
        // The navigation bar gets alpha 128 of 255, so it is about 50% see-through dark gray.
        val statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        val navigationBarColor = Color.argb(128, 27, 27, 27)
        enableEdgeToEdge(statusBarStyle, SystemBarStyle.auto(Color.argb(230, 255, 255, 255), navigationBarColor))
        createWithExtras(bundle)
    }

    /**
     * Creates the activity and hands the view model creation extras to the saved state holder.
     *
     * @param bundle the Bundle containing the activity's previously saved state
     */
    fun createWithExtras(bundle: Bundle?) {
        super.onCreate(bundle)

        // The saved state holder is only taken when the application owns components. Otherwise
        // injector stays null and onDestroy has nothing to clear.
        if (application is GeneratedComponentManager<*>) {
            val holder = getComponentManager()
            injector = holder
            // Extras are only set when the holder reports itself invalid, so extras that are still
            // valid are left in place.
                // The holder needs fresh extras to build the saved state handle
                holder.initSavedStateHandleHolders()
        }
    }

    /**
     * Set up the view components of the payment option page, and register a listener to receive the 3DS result.
     * @param binding The [ViewBinding] of the Activity.
     * @param bundle The [Bundle] to restore the Activity's state, or null if it was not previously destroyed.
     */
    override fun setupView(binding: ViewBinding, bundle: Bundle?) {
        val optionBinding = binding as PaymentOptionBinding
        val mainPage = optionBinding.mainPage
        val appBar = mainPage.secondChild as AppBarLayout

        // Listen for window insets changes and use insets to pad the view accordingly.
        val appBarInsetsListener = BarInsetsListener(28)
        // Reading the registry makes sure its class is initialized before the listeners are set
        ViewCompat.setOnApplyWindowInsetsListener(appBar, appBarInsetsListener)
        val rootInsetsListener = BarInsetsListener(29)
        ViewCompat.setOnApplyWindowInsetsListener(optionBinding.root, rootInsetsListener)

        supportActionBar?.let {
            it.setHomeAsUpShown(true)
            it.setHomeShown(true)
            it.setBarTitle(getString(R.string.payment_option_title))
        }
        // Only after this call does supportActionBar refer to the toolbar, so the block below
        // configures the toolbar. The block above only acts if an action bar already existed.
        setSupportActionBar(mainPage.firstChild as Toolbar)
        supportActionBar?.let {
            it.setHomeAsUpShown(true)
            it.setHomeShown(true)
            it.setBarTitle(getString(R.string.payment_option_title))
        }

        // The key must match the one the 3DS result sender uses. Results are tied to this
        // activity's lifecycle.
        supportFragmentManager.setFragmentResultListener(
            "key_3ds_listener",
            this,
            ThreeDsResultListener(this, 15)
        )

        // These lateinit fields exist only after setupView. Calling setPayButtonEnabled earlier
        // throws UninitializedPropertyAccessException.
        titleText = optionBinding.titleText
        subtitleText = optionBinding.subtitleText
        optionsContainer = optionBinding.optionsContainer
        payButton = optionBinding.payButton
        amountText = optionBinding.amountText

        val state = viewModel as PaymentOrderState
        // The state is attached to this lifecycle before the subscription below is built on it.
        state.attachView(this, lifecycle)

        val paymentSource = state.paymentSource.loadPaymentInfo()
        val onEach = PayButtonDisabler(state)
        val combined = paymentSource.doOnSubscribe { onEach.accept(it) }
        val onFinish = PaymentOptionDialogDismisser(state)

        val subscription = combined.doFinally { onFinish.run() }.map(PaymentInfoMapper.INSTANCE).subscribeBy(
            onError = PaymentOptionCallback(state, 0),
            onNext = PaymentOptionCallback(state, 1)
        )
        // The state keeps the subscription so it can be disposed together with the state's other
        // disposables.
        state.addSubscription(subscription)
    }

    /**
     * Called when the activity is about to be destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        injector?.let {
            // This drops the creation extras handed over in createWithExtras, so the holder does
            // not keep them once this activity is gone.
            it.clearSavedStateHandleHolders()
        }
    }

    /**
     * Handles when the user selects an item in the options menu.
     *
     * @param item MenuItem that was selected.
     * @return true if the MenuItem was successfully handled, false otherwise.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation simply finishes this screen.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Checks if the payment type is available for the given order.
     *
     * @param order the order to check.
     * @param paymentType the payment type to check.
     * @param paymentOptionItem the payment option item to check.
     * @return true if the payment type is available, false otherwise.
     */
    fun isPaymentTypeAvailable(
        order: UnpaidOrder,
        paymentType: UserPaymentType,
        paymentOptionItem: PaymentOptionItem
    ): Boolean {
        return when (paymentType) {
            UserPaymentType.CREDIT_CARD -> paymentOptionItem.paymentInfo.isCreditCardAvailable
            UserPaymentType.WALLET ->
                if ((walletBalance as Number).toInt() >= 0) {
                    order.type != 2
                } else {
                    false
                }
            // LINE_PAY and PLUS_PAY depend only on the intent extras, not on the order or the
            // option item.
            UserPaymentType.LINE_PAY -> isLinePayAvailable as Boolean
            UserPaymentType.PLUS_PAY -> isPlusPayAvailable as Boolean
            else -> false
        }
    }

    /**
     * Shows an error dialog for a payment operation failure.
     * @param error The error data object to show.
     */
    fun showPaymentError(error: com.lanvoza.model.domain.Error) {
        super.dismissDialog()

        // Connection and unknown failures show a plain message and return early, so no status
        // dialog is built for them.
        if (error.type == "Connection fail") {
            UiUtils.showMessage(this, R.string.error_connection_timeout)
            return
        }

        if (error.type == "Unknown fail") {
            UiUtils.showMessage(this, R.string.no_app_to_open_link)
            return
        }

        val status: StatusType
        val title: String
        val message: CharSequence?

        when (error.type) {
            "PAYMENT_TRANS_PARTIAL_FAILURE" -> {
                // If the error does not carry its own local string, a fixed fallback resource is
                // used.
                message = if (error.shouldUseLocalResourceString()) {
                    getString(error.stringResource)
                } else {
                    getString(R.string.payment_failure_message)
                }
                status = StatusType.WARNING
                title = getString(R.string.payment_partial_failure_title)
            }
            "PAYMENT_STATUS_CHECKING" -> {
                status = StatusType.WARNING
                title = getString(R.string.payment_status_checking_title)
                // With a null message, the check at the end skips setMessage, so the dialog shows
                // only a title.
                message = null
            }
            else -> {
                message = if (error.shouldUseLocalResourceString()) {
                    getString(error.stringResource)
                } else {
                    getString(R.string.payment_failure_message)
                }
                status = StatusType.FAIL
                title = getString(R.string.payment_failure_title)
            }
        }

        val dialog = StatusDialog(this, status)
        dialog.setTitle(title)
        dialog.positiveButtonRes = R.string.payment_button_ok
        // Not cancelable, so the dialog closes only through its positive button.
        dialog.cancelableOutside = false

        if (!message.isNullOrEmpty()) {
            dialog.setMessage(message, false)
        }

        dialog.show()
    }

    /**
     * Shows a confirm dialog with the details of the given order.
     *
     * @param order the order details.
     * @param totalAmount the total payment amount.
     * @param orderDetails the list of order details.
     */
    fun showOrderDetails(
        order: UnpaidOrder,
        totalAmount: Int,
        orderDetails: List<Any>
    ) {
        // Build the payment amount text
        val totalAmountText = getString(R.string.payment_total_amount, totalAmount)

        // Build the order detail text
        val orderDetailsText = orderDetails.joinToString(
            "\n",
            transform = PayWayTitle(this)
        )

        // Create the confirm dialog
        val dialog = SimpleConfirmDialog(this).apply {

            view.also {
                // Set the detail label and order id
                if (order.type == 2) {
                    val detailLabelText: String =
                        getString(R.string.payment_detail_ticket_label)
                    // "N/A" is shown when the order has no ticket or the ticket has no number.
                    val ticketNo = order.ticket?.ticketNo ?: "N/A"
                    val detailValueText: String = getString(R.string.payment_detail_ticket_no, ticketNo)
                    val detailText = "$detailLabelText $detailValueText"
                    // Both branches make the same two views visible and differ only in the text.
                    it.requireViewById<TextView>(R.id.payment_order_detail_label).visibility = View.VISIBLE
                    it.requireViewById<TextView>(R.id.payment_order_detail_value)
                        .apply {
                            visibility = View.VISIBLE
                            text = detailText
                        }
                } else {
                    val detailValueText: String = getString(R.string.payment_detail_rent_label)
                    it.requireViewById<TextView>(R.id.payment_order_detail_label).visibility = View.VISIBLE
                    it.requireViewById<TextView>(R.id.payment_order_detail_value)
                        .apply {
                            visibility = View.VISIBLE
                            text = detailValueText
                        }
                }

                // Set the total amount text
                it.requireViewById<TextView>(R.id.payment_order_total_amount).text = totalAmountText

                // Set the order detail text
                it.requireViewById<TextView>(R.id.payment_order_details).text = orderDetailsText
            }

            // Set the click listener for the confirm button
            callback = TaggedDispatcher(this@PaymentOptionActivity, 11)
        }

        // Show the dialog
        dialog.show()
    }

    /**
     * Set the enabled state of the payment button.
     * @param enabled A boolean representing whether the button should be enabled or not.
     */
    fun setPayButtonEnabled(enabled: Boolean) {
        payButton.isEnabled = enabled
    }

    /**
     * Gets the component holder for this activity.
     * This is lazily initialized in a thread-safe manner.
     * @return The component holder for this activity.
     */
    fun getComponentManager(): ActivityComponentManager {
        // Double-checked locking: the outer null test skips the lock once the holder exists, and
        // the inner test stops two threads that both saw null from each building one. The field is
        // @Volatile so a thread that skips the lock sees a fully built holder.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // This cannot throw, because the field is set inside the lock above and never cleared.
        return componentManager!!
    }

    /**
     * Creates the view binding instance for this Activity.
     *
     * @return The view binding instance for this Activity.
     */
    override fun createBinding(): ViewBinding {
        // The layout is inflated with no parent and is not attached, because the binding root is
        // set as the content view elsewhere.
        val inflate = layoutInflater.inflate(R.layout.payment_option_activity, null, false)
        // Each required view throws a NullPointerException naming its resource when it is missing.
        val mainPage = ViewFinder.findChildView(inflate, R.id.payment_option_main_page)
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131296734)}")
        val bindAppBar = AppBarBinding.bindAppBar(mainPage)
        val payButton = ViewFinder.findChildView(inflate, R.id.payment_option_pay_button) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131297356)}")
        val amountText = ViewFinder.findChildView(inflate, R.id.payment_option_amount_text) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131297357)}")
        val titleText = ViewFinder.findChildView(inflate, R.id.payment_option_title_text) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131297358)}")
        val subtitleText = ViewFinder.findChildView(inflate, R.id.payment_option_subtitle_text) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131297359)}")
        // Views like this one are checked for presence only and are not passed into the binding.
        ViewFinder.findChildView(inflate, R.id.payment_option_hint_text) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131297360)}")
        val optionsContainer = ViewFinder.findChildView(inflate, R.id.payment_option_options_container) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131297361)}")
        ViewFinder.findChildView(inflate, R.id.payment_option_notice_text) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131297362)}")
        val group = ViewFinder.findChildView(inflate, R.id.payment_option_group) as Group?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131297363)}")
        val resultButton = ViewFinder.findChildView(inflate, R.id.payment_option_result_button) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131297364)}")
        ViewFinder.findChildView(inflate, R.id.payment_option_result_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131297365)}")
        val cancelButton = ViewFinder.findChildView(inflate, R.id.payment_option_cancel_button) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131297366)}")
        val optionSwitch = ViewFinder.findChildView(inflate, R.id.payment_option_switch) as SwitchMaterial?
            ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(2131297414)}")
        // The cast fails unless the layout root is a RelativeLayout.
        return PaymentOptionBinding(
            inflate as RelativeLayout,
            bindAppBar,
            payButton,
            amountText,
            titleText,
            subtitleText,
            optionsContainer,
            group,
            resultButton,
            cancelButton,
            optionSwitch
        )
    }

    /**
     * Handles the click event of a view.
     * @param view the view that was clicked.
     */
    override fun onClick(view: View) {
        // This is the same ID that createBinding looks up for the pay button. Clicks on any other
        // view are ignored.
        if (view.id == R.id.payment_option_pay_button) {
            val type = paymentType
            // If no payment type has been chosen, a toast is shown and the screen closes without
            // paying.
            if (type == null) {
                UiUtils.showToast(this, getString(R.string.error_unknown))
                finish()
                return
            }
            val state = viewModel as PaymentOrderState
            val merchant = merchantId as String
            val order = state.order
            val orderId = order.orderId
            val amount = order.unpaidAmount
            // The whole unpaid amount of the order is charged in one transaction.
            val transactionOrder = TransactionOrder(amount, null, orderId, merchant)
            state.paymentHandler.pay(
                type,
                transactionOrder,
                order.type == 0,
                PaymentOrderCallback(3, state, order)
            )
        }
    }
}
