/*
 * Gives typed access to the tutorial screen's top bar, step pager and page indicator. inflate
 * creates the view and hands it to bind, which finds the three views by ID and builds the binding.
 * bind can also wrap a root that was inflated elsewhere.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanvoza.R;
import me.relex.circleindicator.CircleIndicator3;

/**
 * View binding of layout/battery_swap_tutorial_fragment.xml. BatterySwapTutorialFragment: top bar,
 * step pager and its page dots.
 */
public final class BatterySwapTutorialFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar topBar;
    public final ViewPager2 pager;
    public final CircleIndicator3 dots;

    private BatterySwapTutorialFragmentBinding(LinearLayout rootView, MaterialToolbar topBar, ViewPager2 pager, CircleIndicator3 dots) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.pager = pager;
        this.dots = dots;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BatterySwapTutorialFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply the root's LayoutParams.
        // parent must not be null when attachToParent is true, because addView is then called on
        // it.
        View root = inflater.inflate(R.layout.battery_swap_tutorial_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BatterySwapTutorialFragmentBinding bind(View root) {
        MaterialToolbar topBar = root.findViewById(R.id.top_bar);
        ViewPager2 pager = root.findViewById(R.id.pager);
        CircleIndicator3 dots = root.findViewById(R.id.dots);
        // All three views must be found; if any is null, this throws and nothing is built.
        if (topBar == null || pager == null || dots == null) {
            throw new NullPointerException("Missing required view in layout battery_swap_tutorial_fragment");
        }
        // Throws ClassCastException if the layout root is not a LinearLayout.
        return new BatterySwapTutorialFragmentBinding((LinearLayout) root, topBar, pager, dots);
    }
}
