/*
 * Inflates the coordinator layout, checks that its app bar, fragment container and toolbar
 * children exist, then returns a binding that exposes the root, app bar and toolbar. inflate is
 * the only factory here, and a missing child makes it throw NullPointerException naming that
 * child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.lanvoza.R;

public final class CoordinatorBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final CoordinatorLayout root;

    public CoordinatorBinding(final CoordinatorLayout root, final AppBarLayout appBar, final Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned root has no parent until
     * the caller attaches it. The inflated root must be a CoordinatorLayout, or the final cast
     * fails.
     */
    public static CoordinatorBinding inflate(final LayoutInflater layoutInflater) {
        final View inflate = layoutInflater.inflate(R.layout.coordinator, null, false);
        final int n = R.id.coordinator_app_bar_layout;
        final AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(inflate, n);
        if (appBarLayout != null) {
            final int n2 = R.id.coordinator_fragment_container_view;
            // This child is required: a layout without it fails here, even though the binding has
            // no field for it.
            final FragmentContainerView fragmentContainerView = (FragmentContainerView)ViewBindings.findChildViewById(inflate, n2);
            if (fragmentContainerView != null) {
                final int n3 = R.id.coordinator_toolbar;
                final Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(inflate, n3);
                if (toolbar != null) {
                    return new CoordinatorBinding((CoordinatorLayout)inflate, appBarLayout, toolbar);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n3)));
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n2)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
        }
    }

    @Override
    public final View getRoot() {
        return (View)this.root;
    }
}
