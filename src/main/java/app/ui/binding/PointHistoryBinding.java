/*
 * Keeps the root LinearLayout and four children of one inflated layout as public final fields,
 * stored by the constructor in argument order. toolbarLayout is a nested binding rather than a
 * view, so the toolbar's own views are reached through it. getRoot returns the same rootView that
 * was passed in.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.ToolbarCoordinatorBinding;
import com.google.android.material.textview.MaterialTextView;
import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the point history page: toolbar, the empty state with its how-to link, and the record list.
 */
public final class PointHistoryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ToolbarCoordinatorBinding toolbarLayout;
    public final LinearLayout emptyView;
    public final MaterialTextView howGetText;
    public final RecyclerView recyclerView;

    public PointHistoryBinding(LinearLayout rootView, ToolbarCoordinatorBinding toolbarLayout, LinearLayout emptyView, MaterialTextView howGetText, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.emptyView = emptyView;
        this.howGetText = howGetText;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
