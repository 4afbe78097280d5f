package app.quest

import android.view.MenuItem
import app.home2.HomeFragment

/**
 * The "more" item of the reward page toolbar: opens the point history tab of the reward home
 * (nothing happens when the page is not inside HomeFragment).
 */
class RewardMenuItemClickListener(private val fragment: RewardMainFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val home = fragment.parentFragment as? HomeFragment ?: return false
        val navigator = home.getNavigator()
        navigator.navigate(navigator.pointHistoryTab)
        return true
    }
}
