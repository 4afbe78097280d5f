/*
 * Wraps a single fragment container view that is itself the root, so getRoot returns the container
 * and no other views are held.
 */
package app.ui.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding2 implements ViewBinding {
    public final FragmentContainerView container;

    public FragmentHostBinding2(FragmentContainerView fragmentContainerView) {
        this.container = fragmentContainerView;
    }

    @Override
    public final View getRoot() {
        return this.container;
    }
}
