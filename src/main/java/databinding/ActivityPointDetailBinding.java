/*
 * A binding for the point detail screen. inflate builds activity_point_detail with no parent and
 * looks up the toolbar, its title and the point counter, failing if any of them is absent. Only
 * these three views are looked up and checked; the fragment container is not.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.R;

/**
 * Binding of activity_point_detail: the toolbar with its title and the user's point counter, above
 * the container of the point screens (R.id.fragment_container).
 */
public final class ActivityPointDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final MaterialTextView toolbarTitle;
    public final MaterialTextView pointTextView;

    private ActivityPointDetailBinding(LinearLayout rootView, Toolbar toolbar, MaterialTextView toolbarTitle,
                                       MaterialTextView pointTextView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.pointTextView = pointTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * This one-argument form is the only factory, so the view always comes back detached and the
     * caller adds it where it is needed.
     */
    public static ActivityPointDetailBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_point_detail, null, false);
        Toolbar toolbar = root.findViewById(R.id.point_detail_toolbar);
        MaterialTextView title = root.findViewById(R.id.point_detail_toolbar_title);
        MaterialTextView points = root.findViewById(R.id.point_detail_point_text);
        // All three views must be present. If one is null, inflate fails with a
        // NullPointerException that names only the layout, not which view is missing.
        if (toolbar == null || title == null || points == null) {
            throw new NullPointerException("Missing required view in activity_point_detail");
        }
        // The root is cast to LinearLayout, so a different root type fails here with
        // ClassCastException.
        return new ActivityPointDetailBinding((LinearLayout) root, toolbar, title, points);
    }
}
