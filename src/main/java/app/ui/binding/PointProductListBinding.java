/*
 * Inflates the product list layout and wraps its root together with three children looked up by
 * id. The constructor is private, so the static inflate is the only way in. It inflates without a
 * parent, finds the refresh layout, list and progress bar, and fails fast if any of them is
 * absent. It then casts the root to FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvoza.R;

/** Binding of fragment_point_product_list: a pull-to-refresh product list and its spinner. */
public final class PointProductListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    private PointProductListBinding(FrameLayout rootView, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView,
                                    ProgressBar progressBar) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PointProductListBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout's root attributes are not turned into layout params, and
        // the caller has to attach the returned root itself.
        View root = inflater.inflate(R.layout.fragment_point_product_list, null, false);
        SwipeRefreshLayout refresh = root.findViewById(R.id.point_product_refresh);
        RecyclerView list = root.findViewById(R.id.point_product_list);
        ProgressBar progress = root.findViewById(R.id.point_product_progress);
        // All three lookups are checked together, so the exception does not say which id was
        // missing.
        if (refresh == null || list == null || progress == null) {
            throw new NullPointerException("Missing required view in fragment_point_product_list");
        }
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        return new PointProductListBinding((FrameLayout) root, refresh, list, progress);
    }
}
