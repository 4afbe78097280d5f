/*
 * Shows InviteFriendContent with Compose while wiring Hilt by hand. A context-available listener
 * registered in the constructor runs the ActivityInjector, and componentManager creates the
 * activity component on first request. View models are created through Hilt's activity factory.
 * onCreate enables edge-to-edge dark bars before setting the content.
 */
package com.lanvoza.invitefriend

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import app.ui.components.InviteFriendContent
import androidx.lifecycle.ViewModelProvider
import app.clicks.ActivityInjector
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

@AndroidEntryPoint
class InviteFriendActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    @JvmField var injected = false
    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * Registering in init puts the listener in place before onCreate delivers the
     * context-available callback.
     */
    init {
        // The activity injector (kind 21) only builds the component; nothing is injected.
        addOnContextAvailableListener(ActivityInjector(this, 21))
    }

    /**
     * Goes through the lazily created ActivityComponentManager, which builds the component on the
     * first call and returns the same one afterwards.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps super's factory so view models can be created through Hilt, with super's factory kept
     * as the fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Same bar styles as the insurance screen, also applied before super.onCreate.
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.dark(Color.argb(128, 27, 27, 27))
        )
        super.onCreate(savedInstanceState)
        setContent {
            InviteFriendContent(this)
        }
    }
}
