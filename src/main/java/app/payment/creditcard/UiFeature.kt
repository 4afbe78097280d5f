/*
 * Gives the 3DS dialog the same Hilt plumbing in Kotlin: a lazily built component, a
 * component-wrapped context and inflater, and Hilt's view model factory. The constructor hands
 * DialogFragment the 3DS layout for kind 0 and 0 (no layout) for any other kind. Unlike the
 * bottom-sheet base, attaching only builds the component context and fills no fields.
 */
package app.payment.creditcard

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.lanvoza.R
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base of the 3DS dialog (the release's generated base; [kind] 0 is
 * ThreeDomainSecureWebviewFragment, whose layout it inflates): a DialogFragment in the graph, so its view models come from
 * the graph's factory and its context is the component's.
 */
abstract class UiFeature(private val kind: Int) :
    DialogFragment(if (kind == 0) R.layout.three_domain_secure_webview_fragment else 0), GeneratedComponentManager<Any> {
    /**
     * Created at the first attach, or at the first getContext call after it, and never reset, so
     * later calls reuse the same wrapper.
     */
    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()

    override fun generatedComponent(): Any {
        // Double-checked creation on the volatile field; after the block the field is always set,
        // so the !! on the return cannot throw.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) componentManager = FragmentComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // With no base context and the fix enabled, null is returned rather than a wrapper around
        // null.
        if (super.getContext() == null && !disableGetContextFix) return null
        initializeComponentContext()
        return componentContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }
}
