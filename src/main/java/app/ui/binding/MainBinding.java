/*
 * Holds a frame-layout root and a bottom navigation view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainBinding implements ViewBinding {
    public final BottomNavigationView bottomNav;
    public final FrameLayout rootView;

    /**
     * The fragment container argument is accepted but not kept, so this binding gives no handle to
     * it; only the root and the bottom navigation stay reachable.
     */
    public MainBinding(FrameLayout frameLayout, BottomNavigationView bottomNavigationView, FragmentContainerView fragmentContainerView) {
        this.rootView = frameLayout;
        this.bottomNav = bottomNavigationView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
