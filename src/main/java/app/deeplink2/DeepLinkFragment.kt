/*
 * Hosts the account tab's navigator in this fragment's child fragment manager, selecting the
 * account tab when the view is set up and then acting on any deep link found in the arguments
 * under "key-deeplink". Invite links start an activity, and every other link goes after a short
 * delay to MainTabNavigator.navigateToDeepLink. A back callback starts disabled and pops the child
 * back stack. It is enabled only while that stack has entries and the fragment is not hidden.
 */
package app.deeplink2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.BackEventCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import androidx.activity.OnBackPressedCallback
import app.di.BaseFragment
import app.navigation.ComponentManager
import app.ui.binding.FragmentContainerBinding
import com.lanvoza.R
import com.lanvoza.invitefriend.InviteFriendActivity
import com.lanvoza.utils.DeepLinkHelper.DeepLink

class DeepLinkFragment : BaseFragment<FragmentContainerBinding>(), FragmentManager.OnBackStackChangedListener, ComponentManager {
    /**
     * The JVM name keeps the property's generated getter from clashing with the explicit
     * getController() below.
     */
    @get:JvmName("lazyController")
    private val controller : MainTabNavigator by lazy { MainTabNavigator(childFragmentManager, this)}

    /** The account tab's navigator (the account page switches its sub-tabs through it). */
    fun getController(): MainTabNavigator = controller

    override fun handleDeepLink(link : DeepLink, args : Bundle?) {
        // Handled once: a view recreated later finds no link in the arguments.
        arguments?.remove("key-deeplink")
        // An invite link opens the invite screen over the account page, as the page's invite row does.
        if (link.redirection == "InviteFriend") {
            startActivity(Intent(requireContext(), InviteFriendActivity::class.java))
            return
        }
        // Posted to the main looper 100 ms later, so it runs after setupView has returned from
        // selecting the account tab.
        Handler(Looper.getMainLooper()).postDelayed({ controller.navigateToDeepLink(link, args) }, 100)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner. The callback object already exists
        // here because property initializers run in the constructor.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }



    override fun createBinding(inflater: LayoutInflater): FragmentContainerBinding {
        val view = inflater.inflate(R.layout.fragment_container, null, false)
            ?: throw NullPointerException("rootView")
        return FragmentContainerBinding(view as FragmentContainerView)
    }
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Pops one child entry; onBackStackChanged then turns the callback off once the stack
            // is empty.
            childFragmentManager.popBackStack()
        }
    }
    override fun setupView(binding: FragmentContainerBinding, bundle: Bundle?) {
        // Paired with the removal in onDestroyView.
        childFragmentManager.addOnBackStackChangedListener(this)
        controller.selectTab(controller.accountTab, false)
        arguments?.getParcelable<DeepLink>("key-deeplink")?.let {
            handleDeepLink(it, arguments)
        }
    }

    override fun onBackStackChangeCancelled() {
    }

    override fun onBackStackChangeCommitted(fragment: Fragment, pop: Boolean) {
    }

    override fun onBackStackChangeProgressed(backEvent: BackEventCompat) {
    }

    override fun onBackStackChangeStarted(fragment: Fragment, pop: Boolean) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val hasBackStack = controller.manager.backStackEntryCount > 0
        // Example: visible with two entries turns it on; once hidden it is off, so back presses
        // reach the dispatcher's other callbacks.
        backCallback.isEnabled = !hidden && hasBackStack
    }

    override fun onBackStackChanged() {
        backCallback.isEnabled = controller.manager.backStackEntryCount > 0
    }
}
