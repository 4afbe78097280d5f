/*
 * Shows a Compose screen built by RfidScreenLambda and connects the activity to a Dagger Hilt
 * activity component. An ActivityInjector listener is added at construction and runs once a
 * context becomes available. componentManager builds a single ActivityComponentManager on first
 * use, and generatedComponent reads from it. onCreate turns on edge-to-edge system bars, then runs
 * super.onCreate through createAndInitSavedStateHandleHolder, and sets the content only after
 * that; onDestroy clears the saved-state holders under the same application check.
 */
package com.lanvoza.receipt.rfid

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import dagger.hilt.internal.GeneratedComponentManager
import app.clicks.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.rfid.binding.RfidScreenLambda
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

class BindingRfidActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    private var activityComponentManager: dagger.hilt.android.internal.managers.ActivityComponentManager? = null

    private val componentManagerLock = Any()

    @JvmField var injected = false

    init {
        addOnContextAvailableListener(ActivityInjector(this, 20))
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * View models requested from this activity go through Hilt's activity factory, which is given
     * the default factory as its delegate.
     */
    override val defaultViewModelProviderFactory: Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    // Lazily creates the component manager, guarded by double-checked locking.
    fun componentManager(): dagger.hilt.android.internal.managers.ActivityComponentManager {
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
        // Colour 0 makes the status bar fully transparent; the navigation bar gets a dark grey at
        // alpha 128 of 255, which is about half opaque.
        val transparent = SystemBarStyle.dark(0)
        val dark = SystemBarStyle.dark(Color.argb(128, 27, 27, 27))
        enableEdgeToEdge(transparent, dark)
        // super.onCreate runs inside this call, after enableEdgeToEdge. Content is set only once the holder
        // exists.
        createAndInitSavedStateHandleHolder(savedInstanceState)
        val content = RfidScreenLambda(this, 1)
        setContent { content.invoke(currentComposer, 0) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check matches the one in createAndInitSavedStateHandleHolder, so holders are cleared
        // only where they were initialised.
        if (application is GeneratedComponentManager<*>) componentManager().clearSavedStateHandleHolders()
    }

    fun createAndInitSavedStateHandleHolder(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is GeneratedComponentManager<*>) {
            componentManager().initSavedStateHandleHolders()
        }
    }
}
