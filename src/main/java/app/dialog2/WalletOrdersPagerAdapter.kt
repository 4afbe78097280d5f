package app.dialog2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanvoza.R
import com.lanvoza.walletorders.WalletOrdersActivity

/**
 * The two tabs of the wallet orders screen (mode 0 of the former merged OrdersTabsPagerAdapter):
 * page 0 lists unpaid orders, page 1 paid ones. Only the current page is resumed.
 */
class WalletOrdersPagerAdapter(
    private val activity: WalletOrdersActivity,
    fragmentManager: FragmentManager,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** Pages in the order the pager created them. */
    val fragments = ArrayList<Fragment>()

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence? = when (position) {
        0 -> activity.getString(R.string.wallet_orders_tab_unpaid)
        1 -> activity.getString(R.string.wallet_orders_tab_paid)
        else -> null
    }

    override fun getItem(position: Int): Fragment {
        val paymentState = if (position == 1) PaymentState.PAID else PaymentState.UNPAID
        val fragment = WalletOrdersFragment()
        fragment.arguments = bundleOf("tab_position" to position, "key_payment_state" to paymentState)
        fragments.add(fragment)
        return fragment
    }
}
