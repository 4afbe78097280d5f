/*
 * Sets up the activity's tab navigation. Each TabSpec pairs a fragment class, whose name is its
 * tag, with the deep-link names it serves. The open and show methods hand a spec to the
 * NavigationController base and then ask badgeObserver to check the matching bottom-bar item. Deep
 * links are matched against tabs, which leaves out the home and WeMoPASS specs.
 */
package app.deeplink

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.ui.components.ThrottleGateFactory
import app.deeplink2.DeepLinkFragment as AccountHostFragment
import app.plans.WemoPassFragment
import app.map.MapFragment
import app.home.HomeFragment
import app.notificationcenter.NotificationCenterFragment
import app.ui3.DeepLinkFragment
import app.util.BundleFactory
import app.navigation.ComponentManager
import app.navigation.NavigationController
import app.navigation.NavigationHost
import app.navigation.TabSpec
import com.lanvoza.utils.DeepLinkHelper.DeepLink
import com.lanvoza.R

class MainTabNavigator(
    fragmentManager: FragmentManager,
    tabConfig: ComponentManager
) : NavigationController(fragmentManager, R.id.fragmentContainer, tabConfig) {

    /**
     * Optional. While it is null, the open methods still switch tabs but leave the bottom-bar
     * check marks unchanged.
     */
    var badgeObserver: BottomNavBadgeObserver? = null

    /**
     * The navigator of an activity's own container: deep links handed to the host come back to
     * this navigator's [openDeepLink].
     */
    constructor(activity: FragmentActivity) : this(activity.supportFragmentManager, LinkHost()) {
        (host as LinkHost).navigator = this
    }

    /**
     * Until navigator is set, handleDeepLink does nothing; once set, links go to openDeepLink.
     */
    private class LinkHost : ComponentManager {
        var navigator: MainTabNavigator? = null

        override fun handleDeepLink(link: DeepLink, args: Bundle?) {
            navigator?.openDeepLink(link, args)
        }
    }

    /** Same as [badgeObserver]. */
    var bottomNavigationController: BottomNavBadgeObserver?
        get() = badgeObserver
        set(value) {
            badgeObserver = value
        }

    /** Whoever listens to this navigator; cleared when the host is destroyed. */
    var callbacks: NavigationHost? = null

    /**
     * Not in tabs, so a "Homepage" link is not matched through tabs. openHome and the home menu
     * item reach this tab.
     */
    private val homeTab = TabSpec(
        tag = homeTabTag,
        fragmentClass = HomeFragment::class.java,
        tags = setOf("Homepage"),
        false
    )

    private val mapTab = TabSpec(
        tag = mapTabTag,
        fragmentClass = MapFragment::class.java,
        tags = setOf("Mappage", "KeyPage", "RentalCarInspection"),
        false
    )

    /**
     * Serves many link names, so DeepLinkNavigationCoroutine always opens it through
     * openTabWithLink with the link attached. The same holds for mapTab, which has three names.
     */
    private val accountTab = TabSpec(
        tag = accountTabTag,
        fragmentClass = AccountHostFragment::class.java,
        tags = setOf(
            "Account", "ContactUsPage", "PaymentSetting", "InviteFriend", "RentalTutorial",
            "InvoiceSetting", "Promotions", "RewardMain", "RewardMission", "MyCoupon",
            "PointHistory", "ProductList", "Product", "ProductDetail", "Feedback",
            "History", "HistoryRentDetail", "LandalioReservations", "PurchaseHistory",
            "payment", "Payment", "UserPlan", "PaymentDetails", "ProfileSetting",
            "Insurance", "RebateVoucher"
        ),
        false
    )

    /**
     * Also missing from tabs. It is reached through openWemoPass, showPurchaseTab or its menu
     * item.
     */
    private val wemoPassTab = TabSpec(
        tag = wemoPassTabTag,
        fragmentClass = WemoPassFragment::class.java,
        tags = setOf("WeMoPASS"),
        false
    )

    private val informationTab = TabSpec(
        tag = informationTabTag,
        fragmentClass = NotificationCenterFragment::class.java,
        tags = setOf("InformationCenter"),
        false
    )

    private val timePlanTab = TabSpec(
        tag = timePlanTabTag,
        fragmentClass = DeepLinkFragment::class.java,
        tags = setOf("TimePlanDetails"),
        false
    )

    /**
     * DeepLinkNavigationCoroutine takes the first tab here whose tags hold the link name. The sets
     * shown share no names, so each name leads to one tab whatever the order.
     */
    val tabs: List<TabSpec> = listOf(mapTab, accountTab, informationTab, timePlanTab)

    private val defaults by lazy(ThrottleGateFactory())

    fun openHome() {
        val bundle = BundleFactory.create()
        // Each call builds a fresh bundle from BundleFactory, so home never receives caller
        // arguments.
        showTab(homeTab, false, false, bundle = bundle)
        badgeObserver?.syncSelectedItem(homeTab)
    }

    fun openTimePlanDetails() {
        val bundle = BundleFactory.create()
        showTab(timePlanTab, false, true, bundle = bundle)
        badgeObserver?.syncSelectedItem(timePlanTab)
    }

    /**
     * With clearBackStack, the tab goes through resetToTab; otherwise it goes through showTab like
     * the other open methods. The account item is checked either way.
     */
    fun openAccount(bundle: Bundle?, clearBackStack: Boolean) {
        if (clearBackStack) {
            resetToTab(accountTab, false, bundle = bundle)
        } else {
            showTab(accountTab, false, false, bundle = bundle)
        }
        badgeObserver?.syncSelectedItem(accountTab)
    }

    fun openWemoPass(bundle: Bundle?) {
        showTab(wemoPassTab, false, true, bundle = bundle)
        badgeObserver?.syncSelectedItem(wemoPassTab)
    }

    /** The tab the app returns to ("find_wemo"): the map. */
    val homeDirection: TabSpec get() = mapTab

    /**
     * When asked, clears the back stack before showing direction. Skipping the transition passes
     * null instead of the base class's options, and args reach showTab unchanged.
     */
    fun navigateToScreen(
        direction: TabSpec,
        shouldRemoveBackStack: Boolean,
        shouldSkipTransition: Boolean,
        args: Bundle?
    ) {
        if (shouldRemoveBackStack) clearBackStack()
        showTab(direction, false, false, if (shouldSkipTransition) null else options, args)
    }

    fun showDefaultTab() {
        // The default is the map tab through homeDirection, not homeTab. It keeps the back stack
        // and skips the transition.
        navigateToScreen(homeDirection, false, true, null)
        badgeObserver?.syncSelectedItem(homeDirection)
    }

    /** The reservations screen of the account tab; [data] carries the deep link to it. */
    fun showLandalioTab(data: Bundle?, shouldSkipTransition: Boolean = false) {
        // Opens the account tab without resetting it; data is passed to showTab as the tab's
        // bundle.
        showTab(accountTab, false, false, if (shouldSkipTransition) null else options, data)
        badgeObserver?.syncSelectedItem(accountTab)
    }

    /**
     * Purchases are served by the WeMoPASS tab, so this only delegates, and that item gets
     * checked.
     */
    fun showPurchaseTab(data: Bundle?) {
        openWemoPass(data)
    }

    /** Switches to the tab for a menu item of the bottom bar; false for an unknown item. */
    fun showTabForMenuItem(itemId: Int): Boolean {
        // Only the five menu constants map to tabs. Unlike the open methods, this never calls
        // badgeObserver.
        val tab = when (itemId) {
            BottomNavBadgeObserver.HOME_ITEM -> homeTab
            BottomNavBadgeObserver.MAP_ITEM -> mapTab
            BottomNavBadgeObserver.ACCOUNT_ITEM -> accountTab
            BottomNavBadgeObserver.WEMO_PASS_ITEM -> wemoPassTab
            BottomNavBadgeObserver.TIME_PLAN_ITEM -> timePlanTab
            else -> return false
        }
        showTab(tab, false, false, bundle = null)
        return true
    }

    /**
     * Opens the tab a deep link names (see [openDeepLinkIn]) and checks its bottom-bar item.
     * An unknown link changes nothing and returns false.
     */
    fun openDeepLink(deepLink: DeepLink, bundle: Bundle?): Boolean {
        // Only tabs is searched. A null result returns false before any check mark changes.
        val tab = openDeepLinkIn(tabs, deepLink, bundle) ?: return false
        badgeObserver?.syncSelectedItem(tab)
        return true
    }

    companion object {
        /**
         * These wrappers give Java callers static entry points, but they still need a navigator
         * instance.
         */
        @JvmStatic
        fun openHome(navigator: MainTabNavigator) = navigator.openHome()

        @JvmStatic
        fun openTimePlanDetails(navigator: MainTabNavigator) = navigator.openTimePlanDetails()

        /** The feed (home) tab and the map tab, as fragment tags. */
        val NEWS_TAG: String get() = homeTabTag
        val MAP_TAG: String get() = mapTabTag

        /**
         * Tags are fully qualified class names. For example, app.deeplink2.DeepLinkFragment and
         * app.ui3.DeepLinkFragment share a simple name but give different account and time-plan
         * tags.
         */
        val homeTabTag: String = HomeFragment::class.java.name
        val mapTabTag: String = MapFragment::class.java.name
        val accountTabTag: String = AccountHostFragment::class.java.name
        val informationTabTag: String = NotificationCenterFragment::class.java.name
        val wemoPassTabTag: String = WemoPassFragment::class.java.name
        val timePlanTabTag: String = DeepLinkFragment::class.java.name
    }
}
