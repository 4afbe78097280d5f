/*
 * Binds a frame-layout screen that holds a swipe-refresh list, an empty-state layout with its
 * text, and a progress bar. inflate hands the inflated layout to bind, which looks up each
 * required child by ID in a fixed order. It either returns a binding that holds all of them or
 * throws, naming the first one it could not find. bind also works on a view inflated elsewhere, as
 * long as that view is a FrameLayout, because the root is cast to one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.R;

import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding implements ViewBinding {
    public final LinearLayout emptyView;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout refresh;
    public final FrameLayout rootView;
    public final ProgressBar progress;
    public final MaterialTextView title;

    public RefreshListBinding(FrameLayout frameLayout, LinearLayout linearLayout, MaterialTextView materialTextView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, ProgressBar progressBar) {
        this.rootView = frameLayout;
        this.emptyView = linearLayout;
        this.title = materialTextView;
        this.recycler = recyclerView;
        this.refresh = swipeRefreshLayout;
        this.progress = progressBar;
    }

    /** Inflates refresh_list (not attached) and binds it. */
    public static RefreshListBinding inflate(android.view.LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.refresh_list, null, false));
    }

    public static RefreshListBinding bind(View view) {
        // i is updated before each lookup, so when a lookup returns null the exception names
        // exactly that ID. For example, if list is missing, i is R.id.list when control falls
        // through to the throw.
        int i = R.id.empty_view;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.empty_view);
        if (linearLayout != null) {
            i = R.id.empty_text;
            // The empty-state text ends up in the title field.
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.empty_text);
            if (materialTextView != null) {
                i = R.id.list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
                if (recyclerView != null) {
                    i = R.id.refresh;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.refresh);
                    if (swipeRefreshLayout != null) {
                        i = R.id.progress;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
                        if (progressBar != null) {
                            return new RefreshListBinding((FrameLayout) view, linearLayout, materialTextView, recyclerView, swipeRefreshLayout, progressBar);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID in i into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
