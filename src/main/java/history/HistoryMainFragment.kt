/*
 * Hosts the history screen: an app bar, a toolbar title and a three-page ViewPager2 with tabs,
 * where two pages list history by plan type and one is a HistoryTabFragment. setupView builds the
 * pager and tabs, logs a display analytics event, and then handles any deep link passed in the
 * arguments. Deep links can also arrive later through handleDeepLink. A deep link selects the tab
 * for its plan type and may then open a rental detail screen or a receipt screen. onDeepLink reads
 * viewPager, so it must not run before setupView has assigned it.
 */
package history

import app.analytics.events.AnalyticsEventLogger
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.core.view.doOnLayout
import androidx.core.view.updatePadding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.lanvoza.R
import com.lanvoza.historydetail.RentHistoryActivity
import com.lanvoza.receipt.CarReceiptInfo
import com.lanvoza.receipt.LandalioReceiptActivity
import com.lanvoza.utils.DeepLinkHelper.DeepLink
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HistoryMainBinding
import app.navigation.ComponentManager
import javax.inject.Inject
import androidx.core.view.ViewCompat
import app.tracking.logEventDefault
import com.google.android.material.tabs.TabLayoutMediator

@AndroidEntryPoint
class HistoryMainFragment : HiltFragmentBase<androidx.viewbinding.ViewBinding>(), ComponentManager {

    @Inject
    lateinit var userEventTracker: AnalyticsEventLogger

    lateinit var viewPager: ViewPager2

    override fun handleDeepLink(link: DeepLink, args: Bundle?) = onDeepLink(link, args)

    fun onDeepLink(deepLink: DeepLink, arguments: Bundle?) {
        // Unrecognized redirections return here, which keeps the current tab and opens nothing.
        val historyType = when {
            TextUtils.equals(deepLink.redirection, "PurchaseHistory") -> PlanType.PURCHASE_PLAN
            TextUtils.equals(deepLink.redirection, "LandalioReservations") -> PlanType.LANDALIO
            TextUtils.equals(deepLink.redirection, "HistoryRentDetail") -> PlanType.ON_DEMAND
            else -> return
        }

        // Switch the tab right away if the pager is laid out, otherwise after its next layout
        viewPager.doOnLayout {
            // The tab index is the enum ordinal, so the declaration order of PlanType must match
            // the pager's page order.
            viewPager.setCurrentItem(historyType.ordinal, true)
        }

        when (historyType) {
            PlanType.ON_DEMAND -> {
                // A rental deep link that lacks either parameter stops after the tab switch and
                // opens no detail screen.
                val rentId = deepLink.parameters["rent_id"] ?: return
                val type = deepLink.parameters["entrance_type"] ?: return
                val activity = requireActivity()
                val intent = Intent(activity, RentHistoryActivity::class.java)
                intent.putExtra("rent_id", rentId)
                intent.putExtra("entrance_type", type)
                activity.startActivity(intent)
            }
            PlanType.LANDALIO -> {
                // The receipt screen opens only when the arguments carry receipt info; otherwise
                // the link just switches the tab.
                arguments?.let {
                    val receiptInfo = it.getParcelable<CarReceiptInfo>("extra_car_receipt_info")
                        ?: return
                    val intent = Intent(context, LandalioReceiptActivity::class.java).apply {
                        putExtra("extra_car_receipt_info", receiptInfo)
                    }
                    startActivity(intent)
                }
            }
            PlanType.PURCHASE_PLAN -> {}
        }
    }

    override fun createBinding(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        return HistoryMainBinding.inflate(inflater)
    }

    override fun setupView(binding: androidx.viewbinding.ViewBinding, savedInstanceState: Bundle?) {
        with(binding as HistoryMainBinding) {

            // Pads the app bar by the top system window inset so its content sits below the status
            // bar.
            ViewCompat.setOnApplyWindowInsetsListener(mainPage.firstChild as AppBarLayout) { view, windowInsets ->
                view.updatePadding(top = windowInsets.systemWindowInsetTop)
                windowInsets
            }

            this@HistoryMainFragment.viewPager = viewPager

            val toolBarTitle = getString(R.string.main_bottom_navigation_history)

            (mainPage.secondChild as Toolbar).title = toolBarTitle

            val types = PlanType.entries
            // Keeping as many pages alive as there are plan types means switching tabs never has
            // to rebuild a page.
            viewPager.offscreenPageLimit = types.size
            viewPager.adapter = ProblemsPagerAdapter(
                this@HistoryMainFragment,
                listOf(
                    HistoryListFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("historyType", PlanType.ON_DEMAND)
                        }
                    },
                    HistoryTabFragment(),
                    HistoryListFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("historyType", PlanType.PURCHASE_PLAN)
                        }
                    }
                )
            )

            // Tab titles come from types[position], which relies on the same ordinal-to-page order
            // as onDeepLink.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = types[position].getTabTitle(requireContext())
            }.attach()

            val bundle = Bundle().apply {
                putString("view", "history_main")
                putString("description", TrackingEvent.DISPLAY_HISTORY_MAIN_PAGE.description)
                putString("action", InteractionType.DISPLAY.rawValue)
            }

            userEventTracker.analytics.logEventDefault("history", bundle)

            // The link is removed from the arguments before it is handled, so a later setupView
            // for a recreated view does not replay it.
            val deepLink = arguments?.getParcelable<DeepLink>("key-deeplink")
            if (deepLink != null) {
                this@HistoryMainFragment.arguments?.remove("key-deeplink")
                this@HistoryMainFragment.onDeepLink(
                    deepLink,
                    this@HistoryMainFragment.arguments
                )
            }
        }
    }

}
