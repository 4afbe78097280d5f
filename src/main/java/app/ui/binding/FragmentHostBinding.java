/*
 * Pairs a ConstraintLayout root with the FragmentContainerView inside it, so a host can set the
 * root as its view and place fragments through the public container field.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {
    public final FragmentContainerView fragmentContainer;
    public final ConstraintLayout root;

    public FragmentHostBinding(final ConstraintLayout root, final FragmentContainerView fragmentContainer) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public final View getRoot() {
        return (View)this.root;
    }
}
