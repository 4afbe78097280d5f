package main

import android.view.MenuItem
import app.deeplink.BottomNavBadgeObserver
import com.google.android.material.navigation.NavigationBarView
import com.lanvoza.maincontainer.MainActivity

/**
 * The bottom bar's item listener: selecting an item switches the main screen to that tab and
 * logs the page change; reselecting the tab that shows leaves it as it is.
 */
class BottomNavigationItemListener(private val activity: MainActivity) :
    NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val switched = activity.viewModel.showTabForMenuItem(item.itemId)
        if (switched) {
            val page = pageName(item.itemId)
            activity.presenter.trackPageChange(activity.defaultDestination, page)
            activity.defaultDestination = page
        }
        return switched
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        // The tab already shows: nothing to switch.
    }

    companion object {
        /** The page name a tab is tracked under. */
        fun pageName(itemId: Int): String = when (itemId) {
            BottomNavBadgeObserver.MAP_ITEM -> "find_wemo"
            BottomNavBadgeObserver.HOME_ITEM -> "homepage"
            BottomNavBadgeObserver.TIME_PLAN_ITEM -> "time_plan"
            BottomNavBadgeObserver.WEMO_PASS_ITEM -> "wemo_pass"
            BottomNavBadgeObserver.ACCOUNT_ITEM -> "account"
            else -> "unknown"
        }
    }
}
