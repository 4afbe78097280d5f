/*
 * Hosts the tutorial screen: it builds a fragment-container binding, then setupView attaches the
 * presenter, logs a display event and shows a TutorialPageFragment through a FragmentRouter. The
 * presenter is assigned in a context-available listener registered in init, so it exists before
 * setupView uses it, and the component it comes from is created lazily by getComponentManager.
 * Back presses open a confirmation dialog whose confirm action finishes the activity.
 */
package com.lanvoza.tutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import app.di.BaseActivity
import app.di.HostContract
import app.tracking.createEventBundle
import app.dialog3.CancelCallback
import com.lanvoza.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.UnsafeCasts
import app.ui.binding.FragmentContainerBinding
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import app.dialog3.CacheEventSource
import javax.inject.Inject
import navigation.FragmentRouter
import app.di.DialogClickListener
import app.tracking.logTrackingEvent
import app.tutorial.TutorialPageFragment
import app.tutorial.TutorialPresenter

class TutorialActivity : BaseActivity<FragmentContainerBinding>(), HostContract, GeneratedComponentManager<Any> {
    private var extrasHolder: DialogClickListener? = null

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    @Inject
    lateinit var presenter: TutorialPresenter

    /**
     * Inflates with no parent so the container view itself is the root; a null result throws
     * instead of building a binding.
     */
    override fun createBinding(): FragmentContainerBinding {
        val view: View? = layoutInflater.inflate(R.layout.fragment_container, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return FragmentContainerBinding(view as FragmentContainerView)
    }

    override fun setupView(
        binding: FragmentContainerBinding,
        savedInstanceState: Bundle?
    ) {
        // The presenter must already have been set by the listener in init, and attaching it with
        // the lifecycle ties it to this activity.
        presenter.attach(this, lifecycle)
        val analytics = presenter.analytics
        val bundle = analytics.createEventBundle("view", "tutorial_page")
        bundle.putString("description", TrackingEvent.TUTORIAL_PAGE_DISPLAY.description)
        bundle.putString("action", InteractionType.DISPLAY.rawValue)
        // A recreated screen was already logged when it was first shown.
        if (savedInstanceState == null) analytics.tracker.logTrackingEvent("tutorial", bundle)

        val f: Fragment = TutorialPageFragment()
        f.setArguments(Bundle())
        // The lambda hands the prebuilt fragment, with empty arguments, to the router under
        // TAG_TUTORIAL_MAIN.
        fragmentController.showFragment(TAG_TUTORIAL_MAIN, false, null) {
            f
        }
    }

    /**
     * Back never leaves directly; the user has to confirm in showExitDialog.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved-state holders are set up only when the application is a generated component
        // manager, and onDestroy clears them under the same check.
        if (application is GeneratedComponentManager<*>) {
            getComponentManager().initSavedStateHandleHolders()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (application is GeneratedComponentManager<*>) {
            getComponentManager().clearSavedStateHandleHolders()
        }
    }

    /**
     * Built during construction, in declaration order, from this activity's supportFragmentManager
     * and the fragment_container id.
     */
    private val fragmentController: FragmentRouter =
        FragmentRouter(supportFragmentManager, R.id.fragment_container, this)

    fun showExitDialog() {
        val dialog = StatusDialog(this, StatusType.CHECK)
        dialog.setTitle(getString(R.string.tutorial_exit_dialog_title))
        dialog.setMessage(getString(R.string.all_quit_explain), true)
        dialog.positiveButtonRes = R.string.all_quit
        dialog.negativeButtonRes = R.string.all_cancel
        dialog.cancelableOutside = false
        // Tapping outside does not dismiss the dialog; only the confirm action finishes the
        // activity, while cancel runs an empty callback.
        dialog.confirmAction = CacheEventSource { finish() }
        dialog.cancelAction = CancelCallback { }
        dialog.show()
    }


    // ---- Component manager and injection ----
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()

    /**
     * The volatile field is read once without the lock and checked again under componentLock, so
     * only one ActivityComponentManager is created.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    private var injected = false

    init {
        // The injected flag keeps the presenter from being rebuilt if the listener fires again; it
        // is built from the component's network chain.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                presenter = TutorialPresenter((generatedComponent() as app.di.ActivityComponent).appComponent.createNetworkChain())
            }
        }
    }

    companion object {
        const val TAG_TUTORIAL_MAIN: String = "TAG_TUTORIAL_MAIN"
    }
}
