package app.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanvoza.utils.DeepLinkHelper.DeepLink

/**
 * Switches between tab fragments inside one container of [fragmentManager]. Each tab's fragment is
 * kept under its tag: switching hides the others and shows (or first adds) the chosen one.
 *
 * The two flags of the switch methods are: add the switch to the back stack, and recreate the
 * tab's fragment (drop the existing one so the new arguments apply).
 */
open class NavigationController(
    val fragmentManager: FragmentManager,
    @IdRes val containerId: Int,
    val host: NavigationHost
) {
    /** Same as [fragmentManager]. */
    val manager: FragmentManager get() = fragmentManager

    /** Animations used when a switch names none. */
    var options: TransitionOptions? = null

    /** The tab shown last. */
    var selectedTab: TabSpec? = null

    fun findFragment(tab: TabSpec): Fragment? = fragmentManager.findFragmentByTag(tab.tag)

    fun <T : Fragment> getFragment(fragmentClass: Class<T>, tag: String): T? {
        val fragment = fragmentManager.findFragmentByTag(tag) ?: return null
        return if (fragmentClass.isInstance(fragment)) fragmentClass.cast(fragment) else null
    }

    fun showTab(
        tab: TabSpec,
        addToBackStack: Boolean = false,
        recreate: Boolean = false,
        options: TransitionOptions? = this.options,
        bundle: Bundle? = null
    ) {
        val transaction = fragmentManager.beginTransaction()
        if (options != null && options.isAnimated) {
            transaction.setCustomAnimations(options.enter, options.exit, options.popEnter, options.popExit)
        }
        var fragment = fragmentManager.findFragmentByTag(tab.tag)
        if (fragment != null && recreate) {
            transaction.remove(fragment)
            fragment = null
        }
        for (other in fragmentManager.fragments) {
            if (other !== fragment && other.id == containerId && !other.isHidden) {
                transaction.hide(other)
            }
        }
        var pendingLink: DeepLink? = null
        if (fragment == null) {
            fragment = fragmentManager.fragmentFactory.instantiate(
                tab.fragmentClass.classLoader ?: javaClass.classLoader!!,
                tab.fragmentClass.name
            )
            if (bundle != null) fragment.arguments = bundle
            transaction.add(containerId, fragment, tab.tag)
        } else {
            transaction.show(fragment)
            if (bundle != null) {
                // An existing tab gets the new arguments merged into its own; a deep link is
                // handed to it directly.
                val current = fragment.arguments
                if (current != null) current.putAll(bundle)
                else if (!fragment.isStateSaved) fragment.arguments = Bundle(bundle)
                // The open tab hears of its new arguments (the map reads its vehicle category anew).
                fragmentManager.setFragmentResult(tab.tag, bundle)
                if (fragment is ComponentManager || fragment is app.mvp.MvpView) {
                    @Suppress("DEPRECATION")
                    pendingLink = bundle.getParcelable(KEY_DEEPLINK)
                }
            }
        }
        if (addToBackStack) transaction.addToBackStack(tab.tag)
        transaction.setReorderingAllowed(true)
        transaction.commitAllowingStateLoss()
        selectedTab = tab
        if (pendingLink != null) {
            if (fragment is ComponentManager) fragment.handleDeepLink(pendingLink, bundle)
            else (fragment as app.mvp.MvpView).handleDeepLink(pendingLink, bundle)
        }
    }

    fun selectTab(tab: TabSpec, recreate: Boolean = false, options: TransitionOptions? = this.options) {
        showTab(tab, false, recreate, options, null)
    }

    fun openTab(
        tab: TabSpec,
        addToBackStack: Boolean,
        recreate: Boolean,
        options: TransitionOptions? = this.options,
        args: Bundle? = null
    ) {
        showTab(tab, addToBackStack, recreate, options, args)
    }

    /** The transition options tabs open with (the account page's callers name it container). */
    val container: TransitionOptions? get() = options

    /** [openTab] under the name the account page's callers use. */
    fun navigateTo(tab: TabSpec, addToBackStack: Boolean, recreate: Boolean, options: TransitionOptions?, args: Bundle? = null) =
        openTab(tab, addToBackStack, recreate, options, args)

    fun openTabWithLink(
        tab: TabSpec,
        link: DeepLink,
        addToBackStack: Boolean,
        recreate: Boolean,
        args: Bundle?,
        options: TransitionOptions? = this.options
    ) {
        val bundle = if (args != null) Bundle(args) else Bundle()
        bundle.putParcelable(KEY_DEEPLINK, link)
        showTab(tab, addToBackStack, recreate, options, bundle)
    }

    /**
     * Opens the first of [tabs] that answers to the link's redirection: a tab with several routes,
     * or a link with parameters, gets the link in its arguments so it can open the sub-page; any
     * other just switches. Returns false (and changes nothing) when no tab answers.
     */
    fun openDeepLinkIn(tabs: Collection<TabSpec>, link: DeepLink, args: Bundle?): TabSpec? {
        val tab = tabs.firstOrNull { link.redirection in it.routes } ?: return null
        if (tab.routes.size > 1 || link.parameters.isNotEmpty()) {
            openTabWithLink(tab, link, false, false, args, null)
        } else {
            showTab(tab, false, false, bundle = args)
        }
        return tab
    }

    fun replaceTab(
        tab: TabSpec,
        addToBackStack: Boolean = false,
        options: TransitionOptions? = this.options,
        bundle: Bundle? = null
    ) {
        showTab(tab, addToBackStack, true, options, bundle)
    }

    fun resetToTab(tab: TabSpec, recreate: Boolean = false, bundle: Bundle? = null) {
        clearBackStack()
        showTab(tab, false, recreate, options, bundle)
    }

    fun navigate(tab: TabSpec, addToBackStack: Boolean = true, source: Any? = null, args: Bundle? = null) {
        showTab(tab, addToBackStack, false, options, args ?: source as? Bundle)
    }

    fun clearBackStack() {
        if (fragmentManager.isStateSaved) return
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /** The entries on the container's back stack, oldest first. */
    fun getBackStack(): List<FragmentManager.BackStackEntry> =
        (0 until fragmentManager.backStackEntryCount).map { fragmentManager.getBackStackEntryAt(it) }

    /**
     * Static forms with a default mask, as the compiled callers invoke them: bit n set means
     * argument n (counting the tab as 0) takes its default.
     */
    companion object {
        const val KEY_DEEPLINK: String = "key-deeplink"

        @JvmStatic
        fun showTab(
            navigator: NavigationController, tab: TabSpec, addToBackStack: Boolean, recreate: Boolean,
            options: TransitionOptions?, bundle: Bundle?, mask: Int
        ) {
            navigator.showTab(
                tab,
                if (mask and 2 != 0) false else addToBackStack,
                if (mask and 4 != 0) false else recreate,
                if (mask and 8 != 0) navigator.options else options,
                if (mask and 16 != 0) null else bundle
            )
        }

        @JvmStatic
        fun replaceTab(
            navigator: NavigationController, tab: TabSpec, addToBackStack: Boolean,
            options: TransitionOptions?, bundle: Bundle?, mask: Int
        ) {
            navigator.replaceTab(
                tab,
                if (mask and 2 != 0) false else addToBackStack,
                if (mask and 4 != 0) navigator.options else options,
                if (mask and 8 != 0) null else bundle
            )
        }

        @JvmStatic
        fun navigate(
            navigator: NavigationController, tab: TabSpec, addToBackStack: Boolean,
            source: Any?, args: Bundle?, mask: Int
        ) {
            navigator.navigate(
                tab,
                if (mask and 2 != 0) true else addToBackStack,
                if (mask and 4 != 0) null else source,
                if (mask and 8 != 0) null else args
            )
        }
    }
}
