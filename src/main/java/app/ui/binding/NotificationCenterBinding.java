/*
 * Stores five views that the caller has already found in final fields; no inflation or lookup
 * happens here, and getRoot returns the coordinator root as a plain View.
 */
package app.ui.binding;

import android.widget.ImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_notification_center: app bar, settings icon, category tabs and their pager.
 */
public final class NotificationCenterBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final ImageView imageView;
    /**
     * The tabs and the pager are held side by side for the caller to link; nothing in this class
     * ties tab selection to pager pages.
     */
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public NotificationCenterBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, ImageView imageView, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
