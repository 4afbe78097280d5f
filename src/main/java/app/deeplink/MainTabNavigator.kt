package app.deeplink

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.account.AccountFragment
import app.ui.components.DefaultsFactory
import app.ui.base.AccountHostFragment
import app.plans.WemoPassFragment
import app.map.MapFragment
import app.home.HomeFragment
import app.notificationcenter.NotificationCenterFragment
import app.ui3.DeepLinkFragment
import app.util.BundleFactory
import app.navigation.ComponentManager
import app.navigation.NavigationController
import app.navigation.TabSpec

/**
 * Main-screen tab host. Fragments go into the container id passed to the base class.
 */
class MainTabNavigator(
    fragmentManager: FragmentManager,
    tabConfig: ComponentManager
) : NavigationController(fragmentManager, 2131296523, tabConfig) {

    var badgeObserver: BottomNavBadgeObserver? = null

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
     * Redirections that land on the account tab. Matching is exact and case-sensitive, which is
     * why both "payment" and "Payment" are listed.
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
     * Deep links are matched only against these tabs. Home and WemoPass are reached only through
     * their open methods.
     */
    val tabs: List<TabSpec> = listOf(mapTab, accountTab, informationTab, timePlanTab)

    private val defaults by lazy(DefaultsFactory(3))

    /**
     * Every open method updates the bottom-bar selection after switching, so keep the two calls
     * paired.
     */
    fun openHome() {
        val bundle = BundleFactory.create()
        showTab(homeTab, false, false, bundle = bundle)
        badgeObserver?.syncSelectedItem(homeTab)
    }

    fun openTimePlanDetails() {
        val bundle = BundleFactory.create()
        showTab(timePlanTab, false, true, bundle = bundle)
        badgeObserver?.syncSelectedItem(timePlanTab)
    }

    /**
     * clearBackStack picks resetToTab instead of showTab.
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

    companion object {
        /**
         * These class names serve as fragment tags, and BottomNavBadgeObserver matches them to
         * menu items.
         */
        val homeTabTag: String = HomeFragment::class.java.name
        val mapTabTag: String = MapFragment::class.java.name
        val accountTabTag: String = AccountFragment::class.java.name
        val informationTabTag: String = NotificationCenterFragment::class.java.name
        val wemoPassTabTag: String = WemoPassFragment::class.java.name
        val timePlanTabTag: String = DeepLinkFragment::class.java.name
    }
}
