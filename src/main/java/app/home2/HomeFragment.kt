/*
 * Hosts a child-fragment tab navigator and ties the system back button to that navigator's back
 * stack. On each view setup it registers itself as a back-stack listener on the child fragment
 * manager, shows the reward main tab, and forwards any deep link found in the arguments. The back
 * callback starts disabled. It is switched on only while the navigator's back stack holds entries
 * and the fragment is not hidden, so at other times back presses fall through to the activity.
 */
package app.home2

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.BackEventCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.activity.OnBackPressedCallback
import app.di.BaseActivity
import app.navigation.ComponentManager
import app.ui.binding.FragmentBinding
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.utils.DeepLinkHelper.DeepLink

class HomeFragment : BaseHiltFragment<FragmentBinding>(), FragmentManager.OnBackStackChangedListener, ComponentManager {

    /**
     * Built on first call to getNavigator rather than at construction; every later call returns
     * the same instance.
     */
    @get:JvmName("lazyNavigator")
    private val navigator by lazy { MainTabNavigator(childFragmentManager, this) }
    /**
     * While enabled, each back press pops one entry from the navigator's back stack instead of
     * reaching the activity; onBackStackChanged and onHiddenChanged decide when it is enabled.
     */
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            getNavigator().fragmentManager.popBackStack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * The other back-stack callbacks are left empty; only onBackStackChanged drives the back
     * callback.
     */
    override fun onBackStackChangeCancelled() {}

    override fun onBackStackChangeCommitted(fragment: Fragment, pop: Boolean) {
    }

    override fun onBackStackChangeProgressed(backEvent: BackEventCompat) {
    }

    override fun onBackStackChangeStarted(fragment: Fragment, pop: Boolean) {
    }

    override fun onBackStackChanged() {
        // Example: opening a detail screen inside a tab makes the count 1 and enables the
        // callback; popping back to 0 disables it, so the next back press goes to the activity.
        val hasBackStack = getNavigator().fragmentManager.backStackEntryCount > 0
        backCallback.isEnabled = hasBackStack
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in setupView so that a recreated view does not leave a
        // second listener attached.
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val count = getNavigator().fragmentManager.backStackEntryCount
        // A hidden fragment never captures back, even with entries on its stack; when shown again,
        // the current entry count decides.
        val enabled = !hidden && count > 0
        backCallback.isEnabled = enabled
    }

    override fun createBinding(inflater: LayoutInflater) = FragmentBinding.inflate(inflater)

    override fun setupView(binding: FragmentBinding, savedInstanceState: Bundle?) {
        // Added once per view creation and removed in onDestroyView.
        childFragmentManager.addOnBackStackChangedListener(this)
        val tabNavigator = getNavigator()
        // The reward main tab is shown on every view setup, before any deep link is handled.
        tabNavigator.showTab(
            tabNavigator.rewardMainTab,
            false
        )
        val arguments = arguments
        // This key must match the one removed in handleDeepLink.
        val parcelable = arguments?.getParcelable<DeepLink>("key-deeplink")
        if (parcelable != null) {
            handleDeepLink(parcelable, getArguments())
        }
    }

    fun getNavigator() = navigator

    override fun handleDeepLink(link: DeepLink, bundle: Bundle?) {
        // Handled once: a view recreated later finds no link in the arguments.
        arguments?.remove("key-deeplink")
        // The navigator receives the link 100 ms later on the main looper, together with its full
        // tab set and the arguments bundle passed in.
        Handler(Looper.getMainLooper()).postDelayed(
            { getNavigator().openDeepLinkIn(getNavigator().tabs, link, bundle) },
            100L
        )
    }


    /**
     * When show is true this asks the host for a loading dialog, otherwise it dismisses the
     * dialog; nothing happens unless the host activity is a MainActivity.
     */
    fun setMainChromeVisible(show: Boolean, integer: Int?) {
        if (show) {
            val hostActivity = requireActivity()
            val activity: BaseActivity<*>? = if (hostActivity is MainActivity) hostActivity else null
            if (activity != null) {
                activity.showLoadingDialog(false)
            }
        } else {
            val hostActivity = requireActivity()
            val activity = if (hostActivity is MainActivity) hostActivity else null
            activity?.dismissDialog()
        }
    }
}
