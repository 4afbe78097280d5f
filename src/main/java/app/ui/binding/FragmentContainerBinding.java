package app.ui.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import v3.ViewBinding;

/**
 * The fragment container is itself the root, so nothing wraps it.
 */
public final class FragmentContainerBinding implements ViewBinding {
    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(final FragmentContainerView fragmentContainer) {
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public final View getRoot() {
        return (View)this.fragmentContainer;
    }
}
