/*
 * A startup fragment checks the saved session and the network, then reports a StartupEvent through
 * its events channel and removes itself. Dependencies are injected through Hilt's
 * FragmentComponentManager on first attach. The fragment's context and layout inflater are wrapped
 * so lookups resolve through its component. onCreate relies on injection having run in onAttach,
 * because it reads currentUserManager and networkChecker. The network result goes to
 * ServiceCheckCallback, which either finishes with Failed or hands the fragment to the service
 * status checker. On a BaseActivity host, a loading dialog is shown on attach and dismissed on
 * detach.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.PopupPresenterProvider
import app.core.AppUpdateManager
import app.core.SessionManager2
import app.core.UserServiceStatusChecker
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.di.BaseActivity
import app.di.FeatureComponent2
import app.ui.components.DisposablesFactory
import app.util.DisposableSubscriber
import channels.CoroutineLauncher
import dagger.hilt.internal.Preconditions
import com.lanvoza.R
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import dagger.hilt.internal.GeneratedComponentManager
import lazy.LazyFactory
import lazy.LazyValue

class StartupFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Hilt context wrapper, created once by initContextWrapper and returned from getContext.
     */
    var contextWrapper: FragmentContextWrapper? = null
    /**
     * Set from Hilt's getContext fix flag. When true, getContext keeps returning the wrapper even
     * while the base context is null.
     */
    var contextReady = false
    /**
     * Volatile for the double-checked locking in generatedComponent, so other threads see a fully
     * built manager.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    lateinit var appConfigChecker: AppUpdateManager
    lateinit var weMoServiceChecker: UserServiceStatusChecker
    /**
     * Guards injectDependencies, so the two onAttach overloads inject only once.
     */
    var injected = false
    val componentLock = Any()
    /**
     * Channel that finishWithEvent sends each startup outcome to.
     */
    val events = CoroutineLauncher.create()
    /**
     * Lazily created holder for the network subscription; onDetach disposes it.
     */
    val disposables: LazyValue = LazyFactory.of(DisposablesFactory())
    val lazyDependency: LazyValue = LazyFactory.of(
        PopupPresenterProvider(this)
    )
    lateinit var currentUserManager: SessionManager2
    lateinit var networkChecker: NetworkChecker

    /**
     * Publishes the outcome first, then removes this fragment. requireActivity throws if the
     * fragment is no longer attached. Removal is skipped while the activity is finishing, and
     * commitAllowingStateLoss lets it run even after state was saved.
     */
    fun finishWithEvent(startupEvent: StartupEvent) {
        events.send(startupEvent)
        // Cleared so the finished fragment is not kept across activity recreation.
        retainInstance = false
        val requireActivity = requireActivity()
        if (!requireActivity.isFinishing) {
            val supportFragmentManager = requireActivity.supportFragmentManager
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.remove(this)
            beginTransaction.commitAllowingStateLoss()
        }
    }

    // From GeneratedComponentManager
    override fun generatedComponent(): Any {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each building one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    // From Fragment (override)
    override fun getContext(): Context? = when {
        // Returns the wrapper rather than the raw context, so lookups go through the fragment's
        // component.
        super.getContext() != null -> run {
            initContextWrapper()
            contextWrapper
        }
        contextReady -> run {
            initContextWrapper()
            contextWrapper
        }
        else -> null
    }

    // From Fragment (override)
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // Wraps the default factory so Hilt view models can be created for this fragment.
        val defaultViewModelProviderFactory = super.defaultViewModelProviderFactory
        return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory)
    }

    // From Fragment (override)
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        // A retained fragment reattached to a new activity would keep a wrapper around the old
        // one. This fails fast when the wrapper's activity differs.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        injectDependencies()
    }

    // From Fragment (override)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        // The injected flag makes this call harmless if the Activity overload already injected.
        injectDependencies()
        val activity = activity
        if (activity is BaseActivity<*>) {
            // The loading dialog stays up until onDetach dismisses it.
            activity.showLoadingDialog(true)
        }
    }

    // From Fragment (override)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no saved token or a suspended account, startup ends at once with the suspend hint
        // and no network check is started.
        if (!currentUserManager.hasSavedToken() || currentUserManager.isSuspended()) {
            finishWithEvent(Failed(R.string.login_status_suspend_hint_note))
        } else {
            // Both callbacks share this fragment. The kind-0 one always fails startup; the kind-1
            // one inspects the Boolean result.
            val subscription = DisposableSubscriber.subscribeBySingle(
                networkChecker.buildObservable(),
                ServiceCheckCallback(this, 0),
                ServiceCheckCallback(this, 1)
            )
            (disposables.value as CompositeDisposable).add(subscription)
        }
    }

    // From Fragment (override)
    override fun onDetach() {
        // Disposing the composite cancels a pending network check, so its callbacks cannot run
        // against a detached fragment. Anything added to it afterwards is disposed at once.
        super.onDetach()
        // Dismisses the loading dialog shown in onAttach.
        val activity = activity
        if (activity is BaseActivity<*>) {
            activity.dismissDialog()
        }
        (disposables.value as CompositeDisposable).dispose()
    }

    // From Fragment (override)
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get a context wrapped with this fragment, so injection inside them
        // resolves through its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this))
    }

    fun initContextWrapper() {
        // Built only once. Later calls keep the first wrapper, which is why onAttach checks that
        // it still belongs to the same activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * On the first call only, pulls the session manager and service checkers from the singleton
     * component.
     */
    fun injectDependencies() {
        if (!injected) {
            injected = true
            val componentBuilder = generatedComponent() as StartupFragmentInjector as FeatureComponent2
            val singletonComponent = componentBuilder.singletonComponent

            this.currentUserManager = singletonComponent.currentUserManagerProvider.get() as SessionManager2
            this.weMoServiceChecker = singletonComponent.weMoServiceCheckerProvider.get() as UserServiceStatusChecker
            this.appConfigChecker = singletonComponent.appConfigCheckerProvider.get() as AppUpdateManager
            this.networkChecker = NetworkChecker(15)
        }
    }
}
