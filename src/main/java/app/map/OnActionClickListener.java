/*
 * Runs one of several map-screen actions chosen by kind, and handles cancellation of the rental
 * prompt. Kind 0 records a resubmit click and opens the account tab through the main activity's
 * navigator. Kind 2 opens the info URL. Any other kind cancels the rent, but only if the bottom
 * sheet is showing.
 */
package app.map;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.dialog3.CacheEventSource;
import app.dialog3.CancelCallback;
import app.deeplink.ActivityHost;
import app.deeplink.MainTabNavigator;
import app.navigation.NavigationHost;
import app.util.BundleFactory;

import com.lanvoza.maincontainer.MainActivity;
import com.lanvoza.R;

public final class OnActionClickListener implements CacheEventSource, CancelCallback {
    public final int kind;

    public final MapFragment fragment;

    public OnActionClickListener(MapFragment fragment,
                                 int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MapFragment fragment = this.fragment;
        switch (this.kind){
            case 0: {
                fragment.presenter().trackResubmitClick();
                FragmentActivity activity = fragment.requireActivity();

                NavigationHost navigationHost;
                // If the activity is not a NavigationHost, nothing happens after the click is
                // tracked.
                if (activity instanceof NavigationHost) {
                    navigationHost = (NavigationHost) activity;
                } else {
                    navigationHost = null;
                }

                if (navigationHost != null) {
                    // Assumes the NavigationHost is a MainActivity and that its presenter's view
                    // is one as well; a null view skips the navigation.
                    ActivityHost host = (ActivityHost) ((MainActivity) navigationHost).getPresenter().view;

                    if (host != null) {
                        MainTabNavigator navigator = ((MainActivity) host).getViewModel();
                        String homeTabTag = MainTabNavigator.Companion.getHomeTabTag();
                        navigator.openAccount(BundleFactory.create(), false);
                    }
                }
                return;
            }
            case 2: {
                String url = fragment.getString(R.string.map_action_info_url);
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return;
            }
            default:
                // Kind 1 also lands here. It passes false to cancelRent, whereas onCancel passes
                // true.
                if (fragment.isBottomSheetShown()) {
                    fragment.presenter().cancelRent(false);
                }
                return;
        }

    }

    @Override
    public void onCancel() {
        fragment.presenter().cancelRent(true);
    }
}
