/*
 * Hosts the credit card registration screen. It inflates register_credit_card_activity through the
 * AppCompatActivity constructor and takes part in Dagger Hilt through
 * GeneratedComponentManagerHolder. componentManager builds a single ActivityComponentManager on
 * first use, and generatedComponent reads from it. onCreate enables edge-to-edge bars, runs
 * super.onCreate through createAndInitSavedStateHandleHolder, and then marks the window secure.
 * onDestroy clears the saved-state holders under the same application check.
 */
package com.lanvoza.registercreditcard

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider.Factory
import com.lanvoza.R
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import dagger.hilt.internal.GeneratedComponentManager
import app.clicks.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

class RegisterCreditCardActivity : AppCompatActivity(R.layout.register_credit_card_activity), dagger.hilt.internal.GeneratedComponentManagerHolder {
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    private var activityComponentManager: dagger.hilt.android.internal.managers.ActivityComponentManager? = null

    private val componentManagerLock = Any()

    // Set by ActivityInjector (Java), so these are plain fields.
    @JvmField var networkChain: app.analytics.events.AnalyticsEventLogger? = null
    @JvmField var rentManager: app.core.RentManager? = null
    @JvmField
    var injected = false

    init {
        // Added in init, so the listener is attached before onCreate announces that a context is
        // available.
        addOnContextAvailableListener(ActivityInjector(this, 24))
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * View models, including those of fragments hosted here, are created through Hilt's activity
     * factory, which wraps the default factory.
     */
    override val defaultViewModelProviderFactory: Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    // Lazily creates the component manager, guarded by double-checked locking.
    override fun componentManager(): dagger.hilt.android.internal.managers.ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = dagger.hilt.android.internal.managers.ActivityComponentManager(this)
                }
            }
        }
        // The field cannot be null here, because the block above assigns it before this return.
        return activityComponentManager!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val transparent = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        // The navigation bar is near-opaque white (alpha 230) in light mode and half-opaque dark
        // grey (alpha 128) in dark mode; the status bar stays transparent.
        val dark = SystemBarStyle.auto(Color.argb(230, 255, 255, 255), Color.argb(128, 27, 27, 27))
        enableEdgeToEdge(transparent, dark)
        // super.onCreate runs inside this call, after enableEdgeToEdge. The layout comes from the constructor
        // argument.
        createAndInitSavedStateHandleHolder(savedInstanceState)
        // FLAG_SECURE blocks screenshots and keeps the window content out of screen recordings and
        // the recent-apps preview while card details are on screen.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same application check as creation, so holders are cleared only where they were
        // initialised.
        if (application is GeneratedComponentManager<*>) {
            componentManager().clearSavedStateHandleHolders()
        }
    }

    fun createAndInitSavedStateHandleHolder(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is GeneratedComponentManager<*>) {
            componentManager().initSavedStateHandleHolders()
        }
    }
}
