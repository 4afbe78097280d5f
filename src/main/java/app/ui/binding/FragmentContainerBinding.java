/*
 * Wraps a single FragmentContainerView that is its own root; fragmentContainer and rootView both
 * reference that same instance, and getRoot returns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
    public final FragmentContainerView fragmentContainer;
    public final FragmentContainerView rootView;

    public FragmentContainerBinding(final FragmentContainerView fragmentContainer) {
        this.fragmentContainer = fragmentContainer;
        this.rootView = fragmentContainer;
    }

    @Override
    public final View getRoot() {
        return (View)this.fragmentContainer;
    }
}
