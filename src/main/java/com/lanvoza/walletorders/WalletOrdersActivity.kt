/*
 * Shows a wallet refill screen with a pager of order tabs, a row of price buttons built from a
 * loaded list, and a refill button that posts an order for the chosen amount. setupView wires the
 * views found by createBinding, attaches the presenter and requests the order options, which are
 * handled by numbered WalletOrderCallback handlers. showPrices and showPriceError switch which of
 * the progress bar, the error text and the button row is visible. A refill press turns the
 * selected button's text back into an integer amount and posts it as JSON. A lazily built Hilt
 * ActivityComponentManager, guarded by a lock, supplies the generated component and the view-model
 * factory.
 */
package com.lanvoza.walletorders

import com.lanvoza.R

import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.model.domain.WalletPaymentType
import com.lanvoza.view.widget.NoScrollBarSpinner
import com.lanvoza.webview.RefillWalletWebViewActivity
import app.di.BaseActivity
import app.clicks.ActivityInjector
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import databinding.WalletOrdersBinding
import app.dialog3.MessageDialog
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.core.view.ViewCompat
import okhttp3.RequestBody.Companion.toRequestBody
import app.dialog2.JkoPaymentPresenter
import app.dialog2.WalletOrdersPagerAdapter
import app.dialog2.WalletOrdersView
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaType
import app.core.RemoteRentRepository
import io.reactivex.rxjava3.internal.functions.Functions

class WalletOrdersActivity :
    BaseActivity<androidx.viewbinding.ViewBinding>(),
    View.OnClickListener,
    WalletOrdersView,
    dagger.hilt.internal.GeneratedComponentManager<Any> {

    /**
     * These lateinit views are assigned in setupView; reading one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var priceLoadingProgressBar: ProgressBar
    lateinit var priceLoadingErrorTextView: MaterialTextView
    lateinit var pricesButtonsLayout: LinearLayout
    lateinit var amountSpinner: NoScrollBarSpinner
    lateinit var loadingLayout: FrameLayout
    lateinit var refillButton: MaterialButton
    lateinit var tabLayout: TabLayout
    /**
     * Null until a price button is tapped, and reset whenever showPrices rebuilds the row; while
     * it is null, a refill press does nothing.
     */
    var selectedPriceButton: Button? = null
    lateinit var presenter: JkoPaymentPresenter

    var internalUpdaterController: SavedStateHandleHolder? = null

    /**
     * Volatile so the unlocked first check in getComponent sees a manager published by another
     * thread.
     */
    @Volatile
    var componentManager: dagger.hilt.android.internal.managers.ActivityComponentManager? = null
    val componentManagerLock = Any()
    // Set by ActivityInjector (Java), so these are plain fields.
    @JvmField var networkChain: app.analytics.events.AnalyticsEventLogger? = null
    @JvmField var rentManager: app.core.RentManager? = null
    @JvmField
    var injected = false

    init {
        // The listener runs once the activity's context is available, which ComponentActivity
        // dispatches at the start of its onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 5))
    }

    /**
     * These are the buttons currently in pricesButtonsLayout, kept in step with it so the click
     * listener can deselect all of them.
     */
    val priceButtons = arrayListOf<Button>()
    val pagerAdapter = WalletOrdersPagerAdapter(this, supportFragmentManager)
    /**
     * As a property initializer this registers at construction, before the activity is started, as
     * the result API requires; any returned result code is passed on and the activity closes.
     */
    val refillResultLauncher = registerForActivityResult(StartActivityForResult(), {
        setResult(it.resultCode)
        finish()
    })
    /**
     * Gives single selection: every button is cleared, then the tapped one is marked. The cast
     * holds because this listener is only set on the buttons made in showPrices.
     */
    val priceClickListener = View.OnClickListener { v ->
        priceButtons.forEach { it.isSelected = false }
        selectedPriceButton = v as Button
        selectedPriceButton?.isSelected = true
    }

    /**
     * Hilt's saved-state holders are set up only when the application is a generated component
     * manager.
     */
    fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (application is dagger.hilt.internal.GeneratedComponentManager<*>) {
            getComponent().initSavedStateHandleHolders()
        }
    }

    fun onDestroyInternal() {
        super.onDestroy()

        if (application is dagger.hilt.internal.GeneratedComponentManager<*>) getComponent().clearSavedStateHandleHolders()
    }

    override fun generatedComponent(): Any {
        return getComponent().generatedComponent()
    }

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check keeps two racing threads from each creating one.
     */
    fun getComponent(): dagger.hilt.android.internal.managers.ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = dagger.hilt.android.internal.managers.ActivityComponentManager(this as Activity)
                }
            }
        }
        return componentManager!!
    }

    /**
     * TextUtils.isEmpty is true for null, so the POST data extra is added only for non-empty form
     * data. Launching through refillResultLauncher means this activity finishes when the web page
     * returns.
     */
    fun openRefillWebView(refillUrl: String, formData: String?) {
        val intent = Intent(this, RefillWalletWebViewActivity::class.java)
        intent.putExtra("key_title", getString(R.string.wallet_refill_title))
        intent.putExtra("key_web", refillUrl)
        if (!TextUtils.isEmpty(formData)) {
            intent.putExtra("key_post_data_json", formData)
        }
        refillResultLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Calling this again replaces the old row instead of appending to it, because existing buttons
     * and the selection are cleared first. Each button has width 0 and weight 1, so buttons share
     * the row equally; with three prices, each takes a third minus its 12dp right margin.
     */
    fun showPrices(priceList: List<Number>) {
        priceLoadingProgressBar.visibility = View.GONE
        priceLoadingErrorTextView.visibility = View.GONE
        pricesButtonsLayout.visibility = View.VISIBLE

        if (pricesButtonsLayout.childCount > 0) {
            selectedPriceButton = null
            pricesButtonsLayout.removeAllViews()
            priceButtons.clear()
        }

        for (price in priceList) {
            // toInt truncates toward zero, so a price of 99.9 shows as 99.
            val priceInteger: Int = price.toInt()
            val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46F, resources.displayMetrics).toInt()
            Button(this).apply {
                layoutParams = LinearLayout.LayoutParams(0, height)
                    .apply {
                        weight = 1F
                        rightMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 12F, this@WalletOrdersActivity.resources.displayMetrics
                        ).toInt()
                    }
                setBackgroundResource(R.drawable.wallet_price_button)
                setTextColor(androidx.core.content.ContextCompat.getColor(this@WalletOrdersActivity, R.color.wallet_price_text))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                // The button text is the only place the amount is kept; onClick parses it back
                // into an Int.
                text = priceInteger.toString()
                setOnClickListener(priceClickListener)
                pricesButtonsLayout.addView(this)
                priceButtons.add(this)
            }
        }
    }

    fun setRefillButtonEnabled(enabled: Boolean) {
        refillButton.isEnabled = enabled
    }

    /**
     * This is the inverse of showPrices: only the error text stays visible, showing the given
     * string resource.
     */
    fun showPriceError(messageId: Int) {
        priceLoadingProgressBar.visibility = View.GONE
        priceLoadingErrorTextView.visibility = View.VISIBLE
        pricesButtonsLayout.visibility = View.GONE
        priceLoadingErrorTextView.text = getString(messageId)
    }

    /**
     * Hilt's activity factory wraps the default one so view models can receive injected
     * dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Edge-to-edge is enabled before super.onCreate runs inside onCreateInternal. The status bar
     * is transparent in both themes. The navigation bar gets a nearly opaque white scrim in light
     * mode and a half-transparent dark grey scrim in dark mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val transparentStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        val scrimColor = Color.argb(128, 27, 27, 27)
        enableEdgeToEdge(transparentStyle, SystemBarStyle.auto(Color.argb(230, 255, 255, 255), scrimColor))
        onCreateInternal(savedInstanceState)
    }

    /**
     * onDestroyInternal performs the super.onDestroy call and the Hilt cleanup; the toolbar is
     * then released as the action bar.
     */
    override fun onDestroy() {
        onDestroyInternal()
        setSupportActionBar(null)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.wallet_orders_refill) {
            selectedPriceButton?.let {
                // The text was written from an Int in showPrices, so it parses; other text would
                // throw NumberFormatException.
                it.text.toString().toInt()
                    .also { amount ->
                        presenter.apply {
                            // let, also and apply are inline, so this return leaves onClick
                            // entirely: with no payment type, or with JKO chosen but
                            // ensureJkoInstalled false, no order is posted.
                            val paymentType: WalletPaymentType = paymentType ?: return
                            if (paymentType == WalletPaymentType.JKO && !ensureJkoInstalled()) {
                                return
                            }

                            // This throws ClassCastException if the gateway is not a
                            // RemoteRentRepository.
                            val repository = paymentGateway as RemoteRentRepository
                            val requestJson = JSONObject()
                            requestJson.put("amount", amount)
                            requestJson.put("type", paymentType.rawValue)
                            requestJson.put("lang", repository.language)
                            // An amount of 500 sends a JSON object with amount 500, the payment
                            // type's raw value as type, and the repository language as lang.
                            val body = requestJson.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                            val orderRequest = repository.api.postOrder(body).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            // doFinally runs after success, after an error or after disposal, so
                            // this callback fires however the request ends.
                            val withPresenterAction = orderRequest.doFinally { WalletOrderCallback(this, 6).accept(Unit) }
                            val withPaymentTypeConsumer =
                                withPresenterAction.doOnSubscribe(WalletOrderCallback(this, 5))
                            // Handing the disposable to the presenter lets it manage the request
                            // beyond this click.
                            addSubscription(
                                withPaymentTypeConsumer.subscribe(
                                    WalletOrderCallback(this, 4),
                                    WalletOrderCallback(this, 3)
                                )
                            )
                        }
                    }
            }
        }

        // The close button shows the three refill notice strings in a dialog and does not finish
        // the activity.
        if (v.id == R.id.wallet_orders_close) {
            val msg1 = getString(R.string.wallet_refill_notice_1)
            val msg2 = getString(R.string.wallet_refill_notice_2)
            val msg3 = getString(R.string.wallet_refill_notice_3)
            MessageDialog(this).apply {
                addMessages(msg1, msg2, msg3)
                showDialog()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation closes the screen; the super call still supplies the returned value.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun createBinding(): androidx.viewbinding.ViewBinding {
        // The layout is inflated with no parent, and its root must be a LinearLayout for the cast
        // in the return statement.
        val view = layoutInflater.inflate(R.layout.wallet_orders_activity, null, false)
        // id is set before each lookup so a missing view's resource name appears in the
        // NullPointerException message.
        var id: Int = R.id.wallet_orders_content
        val contentLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
        if (contentLayout == null) {
            id = R.id.wallet_orders_content
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        id = R.id.wallet_orders_amount_spinner
        val spinnerAmount = ViewBindings.findChildViewById<View>(view, id) as NoScrollBarSpinner?
        if (spinnerAmount == null) {
            id = R.id.wallet_orders_amount_spinner
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        id = R.id.wallet_orders_prices
        val pricesButtonsLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
        if (pricesButtonsLayout == null) {
            id = R.id.wallet_orders_prices
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        id = R.id.wallet_orders_price_error
        val priceLoadingErrorTextView = ViewBindings.findChildViewById<View>(view, id) as MaterialTextView?
        if (priceLoadingErrorTextView == null) {
            id = R.id.wallet_orders_price_error
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        id = R.id.wallet_orders_loading
        val loadingLayout = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
        if (loadingLayout == null) {
            id = R.id.wallet_orders_loading
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        id = R.id.wallet_orders_price_progress
        val priceLoadingProgressBar = ViewBindings.findChildViewById<View>(view, id) as ProgressBar?
        if (priceLoadingProgressBar == null) {
            id = R.id.wallet_orders_price_progress
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        id = R.id.wallet_orders_amount_header
        val amountHeaderTextView = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView?
        if (amountHeaderTextView == null) {
            id = R.id.wallet_orders_amount_header
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        id = R.id.wallet_orders_close
        val closeButton = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageButton?
        if (closeButton == null) {
            id = R.id.wallet_orders_close
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        id = R.id.wallet_orders_order_header
        val orderHeaderTextView = ViewBindings.findChildViewById<View>(view, id) as MaterialTextView?
        if (orderHeaderTextView == null) {
            id = R.id.wallet_orders_order_header
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        id = R.id.wallet_orders_refill
        val refillButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
        if (refillButton == null) {
            id = R.id.wallet_orders_refill
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        id = R.id.wallet_orders_toolbar
        val toolbar = ViewBindings.findChildViewById<View>(view, id) as Toolbar?
        if (toolbar == null) {
            id = R.id.wallet_orders_toolbar
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        id = R.id.wallet_orders_pager
        val pager = ViewBindings.findChildViewById<View>(view, id) as ViewPager?
        if (pager == null) {
            id = R.id.wallet_orders_pager
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        id = R.id.wallet_orders_tabs
        val tabLayout = ViewBindings.findChildViewById<View>(view, id) as TabLayout?
        if (tabLayout == null) {
            id = R.id.wallet_orders_tabs
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // The arguments must follow the order of WalletOrdersBinding's constructor parameters,
        // since several have the same view type.
        return WalletOrdersBinding(view as LinearLayout, spinnerAmount, pricesButtonsLayout, priceLoadingErrorTextView, loadingLayout, priceLoadingProgressBar,
            closeButton, refillButton, toolbar, pager, tabLayout)
    }

    override fun setupView(viewBinding: androidx.viewbinding.ViewBinding, savedInstanceState: Bundle?) {
        val binding = viewBinding as WalletOrdersBinding
        val toolbar = binding.toolbar
        // The toolbar and the pager get separate inset listeners so each handles the system-bar
        // insets on its own.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, WalletInsetsListener(0))
        val pager = binding.pager
        ViewCompat.setOnApplyWindowInsetsListener(pager, WalletInsetsListener(1))

        // The presenter is attached with the activity lifecycle before any request is made through
        // it.
        presenter.attachView(this, lifecycle)
        setSupportActionBar(toolbar)
        // The title is hidden and the up arrow shown; onOptionsItemSelected handles the arrow's
        // home id.
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
        refillButton = binding.refillButton
        refillButton.setOnClickListener(this)
        pager.adapter = pagerAdapter
        tabLayout = binding.tabLayout
        tabLayout.setupWithViewPager(pager)
        priceLoadingErrorTextView = binding.priceLoadingErrorTextView
        priceLoadingProgressBar = binding.priceLoadingProgressBar
        pricesButtonsLayout = binding.pricesButtonsLayout
        loadingLayout = binding.loadingLayout
        amountSpinner = binding.amountSpinner
        // The amount spinner starts disabled.
        amountSpinner.isEnabled = false
        binding.closeButton.setOnClickListener(this)

        presenter.also { presenter ->
            val repository = presenter.paymentGateway as RemoteRentRepository
            // Results are observed on the main thread so the callbacks can touch views.
            val optionsRequest = repository.api.getOrderOptions().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            presenter.addSubscription(
                optionsRequest.doOnSubscribe(WalletOrderCallback(presenter, 0))
                    .map { response -> if (response.isSuccessful) response.body()!!.data else throw retrofit2.HttpException(response) }
                    .subscribe(WalletOrderCallback(presenter, 1), WalletOrderCallback(presenter, 2))
            )

            // After the options request is subscribed, the refill button is turned off through the
            // view the presenter holds, which must be this activity for the cast to succeed.
            val attachedView = presenter.view as WalletOrdersView?
            if (attachedView != null) {
                (attachedView as WalletOrdersActivity).setRefillButtonEnabled(false)
            }
        }
    }
}
