/*
 * Bottom navigation helper for the main screen, built on NavigationUi. One method enables or
 * disables every menu item at once. The other highlights the menu entry matching a navigation
 * item's route. Both act on bottomNavigationView and leave the menu untouched when the view is
 * absent; an unmapped route also changes nothing.
 */
package com.lanvoza.maincontainer

import com.lanvoza.R
import com.lanvoza.view.router.NavigationUi
import mainview.MainNavigator
import navigation.NavigationItem

class MainActivityNavigationUi protected constructor() : NavigationUi(null) {

    fun setMenuEnabled(isEnabled: Boolean) {
        val nav = bottomNavigationView ?: return
        //iterate over the navigation menu and set which items are enabled or disabled
        for (i in 0 until nav.menu.size()) {
            nav.menu.getItem(i).isEnabled = isEnabled
        }
    }


    fun selectBottomNavItem(item: NavigationItem) {
        val route = item.route
        if (route == MainNavigator.MAP) {
            selectMenuItem(R.id.menu_bottom_nav_map)
        } else if (route == MainNavigator.ACCOUNTS) {
            selectMenuItem(R.id.menu_bottom_nav_accounts)
        } else if (route == MainNavigator.REWARDS) {
            selectMenuItem(R.id.menu_bottom_nav_rewards)
        } else if (route == MainNavigator.WEMO_PASS) {
            selectMenuItem(R.id.menu_bottom_nav_wemo_pass)
        } else if (route == MainNavigator.LANDALIO) {
            selectMenuItem(R.id.menu_bottom_nav_landalio)
        }
    }
}
