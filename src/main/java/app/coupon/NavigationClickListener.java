/*
 * Click listener for a CouponFragment with two actions chosen by kind: kind 0 switches the
 * enclosing home screen to its reward main tab, and any other kind performs a back press on the
 * hosting activity.
 */
package app.coupon;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.home2.HomeFragment;
import app.home2.MainTabNavigator;


public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final CouponFragment fragment;

    public NavigationClickListener(CouponFragment couponFragment, int kind) {
        this.kind = kind;
        this.fragment = couponFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Fragment parentFragment = fragment.getParentFragment();
                // Acts only when the parent fragment is a HomeFragment; with any other parent, or
                // none, the click does nothing.
                HomeFragment homeFragment = parentFragment instanceof HomeFragment ? (HomeFragment) parentFragment : null;
                if (homeFragment != null) {
                    // Pops at most one entry from the navigator's back stack before switching
                    // tabs, and only when the stack is not empty.
                    if (homeFragment.getNavigator().getFragmentManager().getBackStackEntryCount() > 0) {
                        homeFragment.getNavigator().getFragmentManager().popBackStack();
                    }
                    MainTabNavigator navigator = homeFragment.getNavigator();
                    navigator.navigateTo(navigator.getRewardMainTab(), true, false, null, null);
                }
                return;
            default:
                // Goes through the OnBackPressedDispatcher, so any registered back callbacks run
                // before the activity's default back handling.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
