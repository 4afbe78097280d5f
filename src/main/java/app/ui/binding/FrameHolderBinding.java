/*
 * Composes a ChipRowBinding and a CardRowBinding under one FrameLayout root, giving the caller a
 * single object for the root and both nested bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameHolderBinding implements ViewBinding {
    public final ChipRowBinding first;
    public final CardRowBinding second;
    public final FrameLayout root;

    public FrameHolderBinding(final FrameLayout root, final ChipRowBinding first, final CardRowBinding second) {
        this.root = root;
        this.first = first;
        this.second = second;
    }

    @Override
    public final View getRoot() {
        return (View)this.root;
    }
}
