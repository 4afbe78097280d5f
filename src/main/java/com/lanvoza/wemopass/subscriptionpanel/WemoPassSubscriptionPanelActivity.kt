package com.lanvoza.wemopass.subscriptionpanel

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.navigation.Router
import app.vip.VipSubscriptionPanelFragment
import com.lanvoza.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hosts the WeMo Pass subscription panel (VipSubscriptionPanelFragment), opened from the pass tab's
 * edit button. The panel and the payment-method screen it opens share one container, and the
 * router goes back through them. The panel itself sets the result (key_need_force_refresh) and
 * finishes when the subscription changed.
 */
class WemoPassSubscriptionPanelActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()

    lateinit var router: Router

    // Filled once by app.clicks.ActivityInjector (case 25).
    @JvmField var injected: Boolean = false
    @JvmField var networkChain: app.analytics.events.AnalyticsEventLogger? = null
    @JvmField var sessionManager: app.core.SessionManager2? = null
    @JvmField var rentManager: app.core.RentManager? = null
    @JvmField var vipSubscriptionController: app.core.VipSubscriptionController? = null

    init {
        addOnContextAvailableListener(app.clicks.ActivityInjector(this, 25))
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        router = Router(this, R.id.panel_container)
        // The panel gets the router as its payment navigation whenever it is attached, also after
        // recreation.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                if (f is VipSubscriptionPanelFragment) f.paymentHelper = router
            }
        }, false)
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) componentManager().initSavedStateHandleHolders()
        setContentView(FrameLayout(this).apply { id = R.id.panel_container })
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = router.popScreen()
        })
        // After recreation the fragment manager restores the panel itself.
        if (savedInstanceState == null) {
            router.openFragment(false, VipSubscriptionPanelFragment::class.java, VipSubscriptionPanelFragment::class.java.name, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (application is GeneratedComponentManager<*>) componentManager().clearSavedStateHandleHolders()
    }
}
