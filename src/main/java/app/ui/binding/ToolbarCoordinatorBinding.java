/*
 * Binds a coordinator layout that holds a toolbar, title text and app bar. The static bind method
 * checks four required children of an inflated view in a fixed order and builds a kind 1 binding,
 * while the general constructor lets a caller supply the views and kind directly. getRoot returns
 * the container for kinds 0 to 2 and for any other value.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.lanvoza.R;

public final class ToolbarCoordinatorBinding implements ViewBinding {
    public final int kind;
    /**
     * These fields are typed as View so the general constructor can hold any view class; the bind
     * path stores a Toolbar, a MaterialTextView and an AppBarLayout in them.
     */
    public final View toolbar;
    public final View appBar;
    public final ViewGroup container;
    public final View titleText;

    public ToolbarCoordinatorBinding(final ViewGroup container, final View toolbar, final View titleText, final View appBar, final int n) {
        this.kind = n;
        this.container = container;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.appBar = appBar;
    }

    /**
     * The view must be a CoordinatorLayout. Lookups go toolbar, first text view, second text view,
     * app bar; if the second text view and the app bar are both missing, the message names
     * toolbar_coordinator_material_text_view2.
     */
    public static ToolbarCoordinatorBinding bind(final View view) {
        final int n = R.id.toolbar_coordinator_toolbar;
        final Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, n);
        if (toolbar != null) {
            final int n2 = R.id.toolbar_coordinator_material_text_view;
            final MaterialTextView materialTextView = (MaterialTextView)ViewBindings.findChildViewById(view, n2);
            if (materialTextView != null) {
                final int n3 = R.id.toolbar_coordinator_material_text_view2;
                final MaterialTextView materialTextView2 = (MaterialTextView)ViewBindings.findChildViewById(view, n3);
                if (materialTextView2 != null) {
                    final int n4 = R.id.toolbar_coordinator_app_bar_layout;
                    final AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(view, n4);
                    if (appBarLayout != null) {
                        // The first text view becomes titleText; the second text view must exist
                        // for this line to be reached, but the binding has no field for it.
                        return new ToolbarCoordinatorBinding((CoordinatorLayout)view, (View)toolbar, (View)materialTextView, (View)appBarLayout, 1);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n4)));
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n3)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n2)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        }
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            default: {
                return (View)this.container;
            }
            case 0: {
                return (View)this.container;
            }
            case 1: {
                return (View)this.container;
            }
            case 2: {
                return (View)this.container;
            }
        }
    }
}
