package app.ui.binding;

import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.ToolbarCoordinatorBinding;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the point shop page: toolbar, category tabs and their pager. The root is also readable as root.
 */
public final class PointListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout root;
    public final ToolbarCoordinatorBinding toolbarBinding;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public PointListBinding(LinearLayout rootView, ToolbarCoordinatorBinding toolbarBinding, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.root = rootView;
        this.toolbarBinding = toolbarBinding;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
