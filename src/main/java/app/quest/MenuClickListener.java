/*
 * Menu item handler for RewardMainFragment that, when the fragment sits inside a HomeFragment,
 * sends that home screen's navigator to its point history tab.
 */
package app.quest;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.home2.HomeFragment;
import app.home2.MainTabNavigator;
import app.navigation.NavigationController;

/** Menu click listener that opens the point history tab. */
public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {

    public final RewardMainFragment fragment;

    public MenuClickListener(RewardMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        RewardMainFragment host = this.fragment;

        Fragment parentFragment = host.getParentFragment();

        HomeFragment homeFragment = null;
        // Any other parent, including none, leaves homeFragment null, so the click does nothing.
        if (parentFragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) parentFragment;
        }

        if (homeFragment != null) {
            MainTabNavigator navigator = homeFragment.getNavigator();

            // Uses the navigator's own fragmentManager and point history tab, with true and 8
            // passed through unchanged to NavigationController.navigate.
            NavigationController.navigate(
                    navigator,
                    navigator.pointHistoryTab,
                    true,
                    navigator.fragmentManager,
                    null,
                    8
            );
        }

        // Reports the click as handled even when no navigation happened because the parent was not
        // a HomeFragment.
        return true;
    }

}
