/*
 * Holds the bottom navigation view and keeps its check marks and badges in step with
 * MainTabNavigator, matching that class's tab tags to menu ids. The view is set from outside, and
 * every method does nothing while it is null. onDestroy clears the item listener and drops the
 * view, so the observer no longer holds a destroyed host's view.
 */
package app.deeplink

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.core.content.ContextCompat
import app.navigation.TabSpec
import com.lanvoza.R

class BottomNavBadgeObserver : DefaultLifecycleObserver {
    var navigationView: BottomNavigationView? = null

    fun checkMenuItem(id: Int) {
        navigationView?.let { it.menu.findItem(id).isChecked = true }
    }

    fun syncSelectedItem(tab: TabSpec) {
        // Tabs with any other tag, such as the information tab, leave the check marks as they are.
        when (tab.tag) {
            MainTabNavigator.homeTabTag -> checkMenuItem(R.id.menu_bottom_nav_landalio)
            MainTabNavigator.mapTabTag -> checkMenuItem(R.id.menu_bottom_nav_map)
            MainTabNavigator.accountTabTag -> checkMenuItem(R.id.menu_bottom_nav_accounts)
            MainTabNavigator.wemoPassTabTag -> checkMenuItem(R.id.menu_bottom_nav_wemo_pass)
            MainTabNavigator.timePlanTabTag -> checkMenuItem(R.id.menu_bottom_nav_rewards)
        }
    }

    fun updateBadge(id: Int, visible: Boolean) {
        val existingBadge = navigationView?.getBadge(id)

        // A badge is created only when it must be shown. An existing badge is hidden rather than
        // removed, and no badge is ever created just to hide it.
        if (visible || existingBadge != null) {
            val nav = navigationView
            if (nav != null) {
                val badge = nav.getOrCreateBadge(id)
                badge.isVisible = visible
                // Both a new badge and a reused one get this colour on every call, whether they
                // are shown or hidden.
                badge.backgroundColor = ContextCompat.getColor(nav.context, R.color.status_dialog_fail)
            }
        }
    }

    /** Checks the item of [tab] (same as [syncSelectedItem]). */
    fun selectItem(tab: TabSpec) = syncSelectedItem(tab)

    override fun onDestroy(owner: LifecycleOwner) {
        navigationView?.setOnItemSelectedListener(null)
        navigationView = null
    }
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    companion object {
        /** Menu item ids of the bottom bar (menu_bottom_nav_*). */
        const val ACCOUNT_ITEM: Int = R.id.menu_bottom_nav_accounts
        const val HOME_ITEM: Int = R.id.menu_bottom_nav_landalio
        const val MAP_ITEM: Int = R.id.menu_bottom_nav_map
        const val TIME_PLAN_ITEM: Int = R.id.menu_bottom_nav_rewards
        const val WEMO_PASS_ITEM: Int = R.id.menu_bottom_nav_wemo_pass
    }
}
