/*
 * Binds the reservations tab layout, whose root is a FrameLayout, to its SwipeRefreshLayout,
 * RecyclerView and ProgressBar. bind looks the three up in a nested chain and reuses one id
 * variable, so the single throw at the end names whichever lookup failed first.
 */
package com.lanvoza.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvoza.R;

/**
 * Binding of fragment_history_tab_view (the Landalio reservations tab): a pull-to-refresh list
 * and the spinner shown while the first page loads.
 */
public final class FragmentHistoryTabViewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SwipeRefreshLayout refresh;
    public final RecyclerView recycler;
    public final ProgressBar progress;

    /**
     * Private, so instances come only from bind, which has confirmed that all three views are
     * non-null.
     */
    private FragmentHistoryTabViewBinding(FrameLayout rootView, SwipeRefreshLayout refresh, RecyclerView recycler,
                                          ProgressBar progress) {
        this.rootView = rootView;
        this.refresh = refresh;
        this.recycler = recycler;
        this.progress = progress;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentHistoryTabViewBinding bind(View root) {
        // id always holds the id of the lookup in progress; if refresh and recycler are found but
        // progress is null, id is history_tab_progress when the throw runs.
        int id = R.id.history_tab_refresh;
        SwipeRefreshLayout refresh = root.findViewById(id);
        if (refresh != null) {
            id = R.id.history_tab_recycler;
            RecyclerView recycler = root.findViewById(id);
            if (recycler != null) {
                id = R.id.history_tab_progress;
                ProgressBar progress = root.findViewById(id);
                if (progress != null) {
                    // The cast assumes the root is a FrameLayout; any other root fails here with
                    // ClassCastException, not the missing-view NullPointerException.
                    return new FragmentHistoryTabViewBinding((FrameLayout) root, refresh, recycler, progress);
                }
            }
        }
        // Reached only when one of the three lookups returned null, and the message names that
        // view through getResourceName(id).
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
