package app.payment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.clicks.ActivityInjector
import app.di.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt's activity part for screens marked @AndroidEntryPoint (no annotation processor runs): the
 * activity component, its saved-state holders, the graph's view-model factory, and injection
 * through ActivityInjector([injectorKind]) once the context is there.
 */
abstract class HiltActivityBase<T : ViewBinding>(injectorKind: Int) : BaseActivity<T>(), GeneratedComponentManager<Any> {
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()

    /** Set by ActivityInjector, so the screen is injected once. */
    @JvmField
    var injected = false

    // Set by ActivityInjector (Java), so these are plain fields.
    @JvmField
    var networkChain: app.analytics.events.AnalyticsEventLogger? = null

    @JvmField
    var rentManager: app.core.RentManager? = null

    init {
        addOnContextAvailableListener(ActivityInjector(this, injectorKind))
    }

    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) componentManager = ActivityComponentManager(this)
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) componentManager().initSavedStateHandleHolders()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (application is GeneratedComponentManager<*>) componentManager().clearSavedStateHandleHolders()
    }
}
