/*
 * Hosts ChangePaymentMethodFragment under a toolbar and gives it a ChangePaymentMethodRequest,
 * taken from the intent or built as a default. Injection is wired by hand: an injector added at
 * construction runs once a context exists, and a lazily built component manager serves the
 * fragment and the view-model factory. onCreate sets up the manager's saved-state holders around
 * the base lifecycle, and onDestroy clears them.
 */
package com.lanvoza.payment.paymentmethod

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.di.BaseActivity
import com.lanvoza.R
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.NestedToolbarBinding
import app.payment.info.ChangePaymentMethodFragment
import androidx.core.view.ViewCompat

@AndroidEntryPoint
class PaymentMethodActivity : BaseActivity<NestedToolbarBinding>(), dagger.hilt.internal.GeneratedComponentManagerHolder {
    // Hilt's activity part, written out (no annotation processor): the component, the
    // saved-state holders and injection through ActivityInjector kind 3.
    @Volatile
    private var componentManager: dagger.hilt.android.internal.managers.ActivityComponentManager? = null
    private val componentManagerLock = Any()
    // Set by ActivityInjector (Java), so these are plain fields.
    @JvmField var networkChain: app.analytics.events.AnalyticsEventLogger? = null
    @JvmField var rentManager: app.core.RentManager? = null
    @JvmField
    var injected = false

    init {
        // Registered in init so that it is in place before the base onCreate makes the context
        // available and fires the listener.
        addOnContextAvailableListener(app.clicks.ActivityInjector(this, 3))
    }

    // The Hilt fragments of this page (ChangePaymentMethodFragment) take their component from this manager.
    override fun componentManager(): dagger.hilt.android.internal.managers.ActivityComponentManager {
        // The outer check skips the lock once the manager exists, and the inner check stops two
        // threads from each building one.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) componentManager = dagger.hilt.android.internal.managers.ActivityComponentManager(this)
            }
        }
        // Cannot be null here, because the block above assigns the field and nothing in this class
        // sets it back to null.
        return componentManager!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * View models made with the default factory go through Hilt's activity factory, which wraps
     * the base factory.
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun createBinding(): NestedToolbarBinding =
        PaymentMethodLayout.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window is edge to edge before any content is set. The
        // status bar is transparent in both modes, and the navigation bar uses the given light or
        // dark scrim.
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.argb(230, 255, 255, 255), Color.argb(128, 27, 27, 27)))

        super.onCreate(savedInstanceState)
        // The activity component is built and its holders started only when the application holds
        // a generated component; onDestroy clears the holders.
        if (application is dagger.hilt.internal.GeneratedComponentManager<*>) {
            generatedComponent()
            componentManager?.initSavedStateHandleHolders()
        }
    }

    override fun setupView(binding: NestedToolbarBinding, savedInstanceState: Bundle?) {
        with(binding) {
            // Content is drawn edge to edge, so the toolbar and the scroll view each get their own
            // insets listener.
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, PaymentMethodInsetsListener(25))
            ViewCompat.setOnApplyWindowInsetsListener(scrollView, PaymentMethodInsetsListener(26))

            // A missing extra falls back to a default request: the change-payment title, an empty
            // memo, not selection-only, and the wallet shown and sufficient.
            val request = intent.extras?.getParcelable<ChangePaymentMethodRequest>(
                "EXTRA_CHANGE_PAYMENT_METHOD_REQUEST"
            ) ?: ChangePaymentMethodRequest(
                getString(R.string.payment_method_change_payment),
                "",
                false,
                isWalletVisible = true,
                isWalletSufficient = true
            )

            setSupportActionBar(toolbar)

            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
            }

            // Runs only on first creation, because after recreation the fragment manager restores
            // the existing fragment.
            if (savedInstanceState == null) supportFragmentManager.commit {
                replace(R.id.container, ChangePaymentMethodFragment().apply {
                    arguments = bundleOf("arg_change_payment_method_request" to request)
                })
            }
        }
    }

    override fun onDestroy() {
        setSupportActionBar(null)

        super.onDestroy()
        componentManager?.clearSavedStateHandleHolders()
    }

    /**
     * Up closes the activity; every other item id also returns true, so no item reaches super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                true
            }
        }
    }
}
