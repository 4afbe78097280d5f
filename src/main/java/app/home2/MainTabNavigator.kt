/*
 * Declares the reward-section tabs for a navigator that places their fragments in the
 * reward_tab_container view. Each tab pairs a fragment class with a tag taken from that class's
 * name and a set of names. The tabs are also gathered into one set. HomeFragment shows
 * rewardMainTab first and passes the full set when opening deep links.
 */
package app.home2

import androidx.fragment.app.FragmentManager
import app.coupon.CouponFragment
import app.navigation.NavigationController
import app.navigation.NavigationHost
import app.navigation.TabSpec
import app.point.detail.PointListFragment
import app.point.history.PointHistoryFragment
import app.quest.MissionQuestFragment
import app.quest.RewardMainFragment
import com.lanvoza.R

class MainTabNavigator(fragmentManager: FragmentManager, host: NavigationHost) :
    NavigationController(fragmentManager, R.id.reward_tab_container, host) {

    companion object {
        /**
         * Tags are fully qualified class names, so two tabs share a tag only if they share a
         * fragment class.
         */
        val rewardMainTag = RewardMainFragment::class.java.name
        val pointHistoryTag = PointHistoryFragment::class.java.name
        val couponTag = CouponFragment::class.java.name
        val productTag = PointListFragment::class.java.name
        val missionTag = MissionQuestFragment::class.java.name
    }

    /**
     * This is the only tab that passes true as the last argument; the other four pass false.
     */
    val rewardMainTab = TabSpec(
        rewardMainTag,
        RewardMainFragment::class.java,
        setOf("RewardMain"),
        true
    )

    val pointHistoryTab = TabSpec(
        pointHistoryTag,
        PointHistoryFragment::class.java,
        setOf("PointHistory"),
        false
    )

    val couponTab = TabSpec(
        couponTag,
        CouponFragment::class.java,
        setOf("MyCoupon"),
        false
    )
    /**
     * This is the only tab listed under several names; "ProductDetail" opens a product over the list.
     */
    val productTab = TabSpec(
        productTag,
        PointListFragment::class.java,
        setOf("ProductList", "Product", "ProductDetail"),
        false
    )
    val missionTab = TabSpec(
        missionTag,
        MissionQuestFragment::class.java,
        setOf("RewardMission"),
        false
    )
    /**
     * Holds all five tabs; HomeFragment hands this set to openDeepLinkIn.
     */
    val tabs = setOf(rewardMainTab, pointHistoryTab, couponTab, productTab, missionTab)
}
