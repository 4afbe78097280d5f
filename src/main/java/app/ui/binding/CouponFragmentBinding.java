/*
 * Holds the coupon list screen's views: a how-to text, a nested toolbar binding, the empty view,
 * section layouts for available, using and past coupons, and the list itself. Unlike the bindings
 * here that inflate, it does no lookup or check of its own; the caller of the public constructor
 * supplies every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** View binding of the coupon list (layout fragment_coupon; CouponFragment.createBinding builds it). */
public final class CouponFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialTextView howChangeText;
    /**
     * A nested binding rather than a view, so toolbar views are reached through it and not through
     * this class.
     */
    public final ToolbarCoordinatorBinding toolbarBinding;
    public final LinearLayout emptyView;
    public final LinearLayout availableLayout;
    public final MaterialTextView availableTitle;
    public final LinearLayout pastLayout;
    public final LinearLayout usingLayout;
    public final MaterialTextView usingTitle;
    public final RecyclerView recyclerview;

    /**
     * Stores each argument as given, nulls included, so callers must keep this parameter order;
     * several parameters share a type, and a swap compiles without error.
     */
    public CouponFragmentBinding(LinearLayout rootView, MaterialTextView howChangeText, ToolbarCoordinatorBinding toolbarBinding,
            LinearLayout emptyView, LinearLayout availableLayout, MaterialTextView availableTitle, LinearLayout pastLayout,
            LinearLayout usingLayout, MaterialTextView usingTitle, RecyclerView recyclerview) {
        this.rootView = rootView;
        this.howChangeText = howChangeText;
        this.toolbarBinding = toolbarBinding;
        this.emptyView = emptyView;
        this.availableLayout = availableLayout;
        this.availableTitle = availableTitle;
        this.pastLayout = pastLayout;
        this.usingLayout = usingLayout;
        this.usingTitle = usingTitle;
        this.recyclerview = recyclerview;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
