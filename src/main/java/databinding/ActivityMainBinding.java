/*
 * A binding for the main screen. inflate loads activity_main, and bind looks up the tab container
 * and the bottom navigation bar, failing at once if either is absent. The constructor is private,
 * so instances come only from these factory methods.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanvoza.R;

/**
 * Binding of activity_main: the tab container above the bottom navigation bar.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FragmentContainerView fragmentContainer;
    public final BottomNavigationView bottomNavigation;

    private ActivityMainBinding(LinearLayout rootView, FragmentContainerView fragmentContainer,
                                BottomNavigationView bottomNavigation) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With no parent, the view comes back detached, and the caller attaches it itself.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and added to the parent afterwards, so root is
        // the layout's own root rather than the parent, and bind's LinearLayout cast depends on
        // that. A null parent with attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityMainBinding bind(View root) {
        FragmentContainerView container = root.findViewById(R.id.fragmentContainer);
        BottomNavigationView navigation = root.findViewById(R.id.bottom_navigation);
        // Both views must be found. A null here means the layout lacks the id, and it is reported
        // when binding rather than as a later NullPointerException at the point of use.
        if (container == null || navigation == null) {
            throw new NullPointerException("Missing required view in activity_main");
        }
        // If the root of activity_main is not a LinearLayout, this throws ClassCastException.
        return new ActivityMainBinding((LinearLayout) root, container, navigation);
    }
}
