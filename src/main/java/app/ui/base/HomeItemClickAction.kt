/*
 * Turns a list item index into its action: each branch logs an analytics event through the
 * presenter's resourceLoader, then navigates through the parent DeepLinkFragment's controller,
 * starts an activity or calls MainActivity's viewModel. Instances are plain functions that take no
 * arguments, which lets HomeFragment hand them to UiUtils.onThrottledClick with indices 0 to 8.
 * Branches that go through getParentHost log their event but skip the rest when the fragment's
 * parent is not a DeepLinkFragment.
 */
package app.ui.base

import android.content.Intent
import app.analytics.events.MenuItem2
import app.analytics.events.TrackingEvent
import app.dialog3.BadgeType
import app.util.BundleFactory
import com.lanvoza.R
import com.lanvoza.account.invitecode.SubmitInviteCodeActivity
import com.lanvoza.invitefriend.InviteFriendActivity
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.webview.WebViewActivity

/**
 * Handles a tap on one of the account list items; [clickType] selects the item.
 */
class HomeItemClickAction(private val fragment: HomeFragment, private val clickType: Int) : () -> Unit {

    override fun invoke() {
        // As HomeFragment wires it, 0 is insurance, 1 contact us, 2 ride safety, 3 payment, 4
        // history, 5 purchase, 6 invite, 7 redeem and 8 reward.
        when (clickType) {
            0 -> {
                val presenter = fragment.presenter
                val trackingEvent = TrackingEvent.INSURANCE_ACCOUNT
                // The same event logged below has its rawValue passed to the insurance tab under
                // arg_click_place.
                val rawValue = trackingEvent.rawValue
                presenter.resourceLoader.logInsuranceDisplay(trackingEvent)
                // Navigation runs only when the parent is a DeepLinkFragment; the log call above
                // runs either way.
                fragment.getParentHost()?.let { host ->
                    val navigator = host.getController()
                    val collectActivity = navigator.insuranceTab
                    val bundle = BundleFactory.bundleOf(
                        Pair("arg_click_place", rawValue)
                    )
                    navigator.navigateTo(collectActivity, true, true, navigator.container, bundle)
                }
            }
            1 -> {
                val presenter = fragment.presenter
                val value = MenuItem2.CONTACT_US.rawValue
                presenter.resourceLoader.logSideMenuSelect(value)
                fragment.getParentHost()?.let { host ->
                    val navigator = host.getController()
                    val tab = navigator.supportTab
                    navigator.navigateTo(tab, true, true, navigator.container)
                }
            }
            2 -> {
                // Ride safety logs a tracker event instead of a side menu selection, then opens
                // ride_safety_url in WebViewActivity titled with safety_center.
                val loader = fragment.presenter.resourceLoader
                val bundle = loader.createBaseBundle()
                loader.tracker.logEvent(rentId = null,
                    name = "contact_us_click_ride_safety_blog",
                    bundle = bundle
                )
                fragment.getParentHost()?.let { host ->
                    val safetyString = host.getString(R.string.safety_center)
                    val activityActivity = host.requireActivity()
                    val rideSafetyUrl = host.getString(R.string.ride_safety_url)
                    WebViewActivity.start(activityActivity, safetyString, rideSafetyUrl, false)
                }
            }
            3 -> {
                val presenter = fragment.presenter
                val value = MenuItem2.PAYMENT.rawValue
                presenter.resourceLoader.logSideMenuSelect(value)
                fragment.getParentHost()?.let { host ->
                    val navigator = host.getController()
                    val tab = navigator.paymentTab
                    val bundle = BundleFactory.create()
                    navigator.navigateTo(tab, true, true, navigator.container, bundle)
                }
            }
            4 -> {
                val presenter = fragment.presenter
                val value = MenuItem2.HISTORY.rawValue
                presenter.resourceLoader.logSideMenuSelect(value)
                fragment.getParentHost()?.let { host ->
                    val navigator = host.getController()
                    val tab = navigator.historyTab
                    navigator.navigateTo(tab, true, true, navigator.container)
                }
            }
            5 -> {
                val presenter = fragment.presenter
                // Only the first tap writes the flag, clears SHOP_BADGE and hides the item's
                // badge; later taps skip this block. HomeFragment.onResume reads the same key, so
                // the badge stays hidden afterwards.
                if (!presenter.preferences.preferences.getBoolean("key-has-seen-store-red-dot", false)) {
                    val seenEditor = presenter.preferences.preferences.edit()
                    seenEditor.putBoolean("key-has-seen-store-red-dot", true)
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    seenEditor.apply()
                    presenter.badgeStore.setBadgeState(BadgeType.SHOP_BADGE, false)
                    val topView = presenter.view as HomeFragment?
                    if (topView != null) {
                        topView.listItemPurchase.setNotificationBadgeVisible(false)
                    }
                }
                val value = MenuItem2.RIDE_PLANS.rawValue
                presenter.resourceLoader.logSideMenuSelect(value)
                val loader = fragment.presenter.resourceLoader
                loader.tracker.logEvent(rentId = null, bundle = null,
                    name = "rental_plans_account_page_click"
                )
                // Unlike the other branches this does not go through getParentHost, and the cast
                // throws ClassCastException unless the host activity is a MainActivity.
                val mainActivity = fragment.activity as MainActivity
                mainActivity.viewModel.openTimePlanDetails()
            }
            6 -> {
                val presenter = fragment.presenter
                val value = MenuItem2.INVITE.rawValue
                presenter.resourceLoader.logSideMenuSelect(value)
                fragment.getParentHost()?.let { host ->
                    val activityActivity = host.requireActivity()
                    val intent = Intent(activityActivity, InviteFriendActivity::class.java)
                    // Started from the host fragment rather than from HomeFragment.
                    host.startActivity(intent)
                }
            }
            7 -> {
                val presenter = fragment.presenter
                val value = MenuItem2.PROMOTION.rawValue
                presenter.resourceLoader.logSideMenuSelect(value)
                fragment.getParentHost()?.let { host ->
                    val navigator = host.getController()
                    val tab = navigator.promotionTab
                    navigator.navigateTo(tab, true, true, navigator.container)
                }
            }
            8 -> {
                val presenter = fragment.presenter
                val value = MenuItem2.REWARD.rawValue
                presenter.resourceLoader.logSideMenuSelect(value)
                fragment.getParentHost()?.let { host ->
                    val navigator = host.getController()
                    val tab = navigator.rewardTab
                    navigator.navigateTo(tab, true, true, navigator.container)
                }
            }
            else -> {
                // Any clickType outside 0 to 8 opens SubmitInviteCodeActivity without logging an
                // event.
                val intent = Intent(fragment.requireContext(), SubmitInviteCodeActivity::class.java)
                fragment.startActivity(intent)
            }
        }
    }
}
