/*
 * Routes clicks from a PointListFragment by the action fixed at construction. Action 0 goes back
 * through the activity's back-press dispatcher. Any other value opens the point history tab
 * through the navigator of the enclosing HomeFragment.
 */
package app.point.detail;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.home2.HomeFragment;
import app.home2.MainTabNavigator;
import app.navigation.NavigationController;

public final class ClickRouter implements View.OnClickListener {
    public final int action;
    public final PointListFragment owner;

    public ClickRouter(PointListFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PointListFragment pointListFragment = this.owner;
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back handling.
                pointListFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                PointListFragment pointListFragment2 = this.owner;
                Fragment parentFragment = pointListFragment2.getParentFragment();
                // If the fragment is not hosted directly inside a HomeFragment, this resolves to
                // null and the click does nothing.
                HomeFragment homeFragment = parentFragment instanceof HomeFragment ? (HomeFragment) parentFragment : null;
                if (homeFragment != null) {
                    MainTabNavigator navigator = homeFragment.getNavigator();
                                        navigator.openTab(navigator.getPointHistoryTab(), true, false, navigator.getContainer(), null);
                    return;
                }
                return;
        }
    }
}
