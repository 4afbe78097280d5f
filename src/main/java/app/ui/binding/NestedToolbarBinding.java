/*
 * Holds a LinearLayout root containing a NestedScrollView and a Toolbar; getRoot returns the
 * LinearLayout, and the caller reaches the scroll area and toolbar through the final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class NestedToolbarBinding implements ViewBinding {
    public final NestedScrollView scrollView;
    public final Toolbar toolbar;
    public final LinearLayout root;

    public NestedToolbarBinding(final LinearLayout root, final NestedScrollView scrollView, final Toolbar toolbar) {
        this.root = root;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return (View)this.root;
    }
}
