/*
 * Maps deep link redirection names to the account area's tabs and opens the matching one through
 * the inherited NavigationController methods. Each TabSpec is built from a tag (the fragment's
 * class name), the fragment class, the set of redirection routes it answers and a flag.
 * navigateToDeepLink looks the link up in tabs and picks how to open it from the size of the
 * matched route set.
 */
package app.deeplink2

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.ui.base.HomeFragment as AccountHomeFragment
import history.HistoryMainFragment
import app.ui.insurance.ProtectionSettingsFragment
import app.navigation.NavigationController
import app.navigation.NavigationHost
import app.navigation.TabSpec
import app.payment.PaymentSettingsFragment
import app.promotion.PromotionFragment
import app.home2.HomeFragment as RewardFragment
import app.contact.ContactUsFragment
import com.lanvoza.R
import com.lanvoza.utils.DeepLinkHelper.DeepLink

class MainTabNavigator(fragmentManager: FragmentManager, host: NavigationHost): NavigationController(fragmentManager, R.id.fragment_container, host) {

    companion object {

        val accountTag = AccountHomeFragment::class.java.name
        val paymentTag = PaymentSettingsFragment::class.java.name
        val supportTag = ContactUsFragment::class.java.name
        val historyTag = HistoryMainFragment::class.java.name
        val promotionTag = PromotionFragment::class.java.name
        val rewardTag  = app.home2.HomeFragment::class.java.name
        val insuranceTag  = ProtectionSettingsFragment::class.java.name
    }

    val accountTab = TabSpec(accountTag, AccountHomeFragment::class.java, setOf("Account"), true)
    val historyTab = TabSpec(historyTag, HistoryMainFragment::class.java, setOf("History", "LandalioReservations", "HistoryRentDetail", "PurchaseHistory"), false)
    val promotionTab = TabSpec(promotionTag, PromotionFragment::class.java, setOf("RebateVoucher", "Promotions"), false)
    val rewardTab = TabSpec(rewardTag, RewardFragment::class.java, setOf("RewardMission", "MyCoupon", "PointHistory", "RewardMain", "ProductList", "Product", "ProductDetail"), false)
    val paymentTab = TabSpec(paymentTag, PaymentSettingsFragment::class.java, setOf("payment", "Payment", "PaymentSetting", "InvoiceSetting", "PaymentDetails"), false)
    val supportTab = TabSpec(supportTag,ContactUsFragment::class.java, setOf("ContactUsPage", "Feedback", "RentalTutorial"), false)
    val insuranceTab = TabSpec(insuranceTag,ProtectionSettingsFragment::class.java, setOf("Insurance"), false)
    /**
     * The route sets do not overlap, so the order here does not change which tab matches.
     */
    private val tabs = setOf( accountTab, paymentTab, supportTab, historyTab, promotionTab, rewardTab, insuranceTab)

    fun navigateToDeepLink(link: DeepLink, args: Bundle?) {
        // Matching is exact and case-sensitive, which is why "payment" and "Payment" are both
        // listed; an unmatched redirection does nothing.
        val tab = tabs.firstOrNull { link.redirection in it.routes }?: return
        // Example: "MyCoupon" matches rewardTab with seven routes, so the back stack is cleared
        // and the tab opens with the link. "Insurance" matches a one-route tab, so it is selected
        // or opened depending on isPrimary.
        if (tab.routes.size >1) {
            clearBackStack()
            openTabWithLink(tab,link, true, true, args, options)
        } else {
            if (tab.isPrimary) {
                selectTab(tab, false, options)
            } else
                openTab(tab, true, true, options, args)
        }
    }
}
