package com.lanvoza.webview

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.analytics.events.AnalyticsEventLogger
import app.clicks.ActivityInjector
import app.core.RentManager
import app.di.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hand-written Hilt base (what the Hilt plugin generates as Hilt_X) of the web view screens:
 * registers the app's [ActivityInjector] case [injectorType] before onCreate and hands out the
 * activity component.
 */
abstract class HiltWebViewActivity<T : ViewBinding>(injectorType: Int) : BaseActivity<T>(), GeneratedComponentManager<Any> {
    @JvmField
    var injected: Boolean = false

    /** Set by the injector: the analytics event logger (AppComponent2.createNetworkChain). */
    @JvmField
    var networkChain: AnalyticsEventLogger? = null

    /** Set by the injector: the current rent/reservation. */
    @JvmField
    var rentManager: RentManager? = null

    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null

    private val componentManagerLock = Any()

    init {
        addOnContextAvailableListener(ActivityInjector(this, injectorType))
    }

    fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
