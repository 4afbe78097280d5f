/*
 * Inflates identity_camera_license_back_fragment and splits its views into top-level fields and a
 * nested Sheet holding the sheet container, its two texts and two buttons. Both inflate overloads
 * end in bind, which looks up all nine views, fails if any is missing and only then builds the
 * Sheet and the binding. The private constructors keep construction inside bind, so a returned
 * binding never carries a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.lanvoza.R;

/**
 * View binding of layout/identity_camera_license_back_fragment.xml (IdentityCameraLicenseBackFragment): the captured image over the camera area, the
 * close button, the bottom panel and the confirm sheet (a bottom sheet of the coordinator root).
 */
public final class IdentityCameraLicenseBackFragmentBinding implements ViewBinding {
    /** The confirm sheet: title, subtitle, retake (negative) and confirm (positive). */
    public static final class Sheet {
        public final LinearLayout bottomSheet;
        public final TextView title;
        public final TextView subtitle;
        public final MaterialButton negativeButton;
        public final MaterialButton positiveButton;

        /**
         * Package-private, so only code in this package, bind here, creates a Sheet; its fields
         * are final and set once.
         */
        Sheet(LinearLayout bottomSheet, TextView title, TextView subtitle, MaterialButton negativeButton, MaterialButton positiveButton) {
            this.bottomSheet = bottomSheet;
            this.title = title;
            this.subtitle = subtitle;
            this.negativeButton = negativeButton;
            this.positiveButton = positiveButton;
        }
    }

    public final CoordinatorLayout rootView;
    public final FrameLayout contentLayout;
    public final ImageView previewImage;
    public final ImageButton closeButton;
    public final LinearLayout bottomPanel;
    public final Sheet sheet;

    /**
     * Private: a binding comes only from bind, after its null check.
     */
    private IdentityCameraLicenseBackFragmentBinding(CoordinatorLayout rootView, FrameLayout contentLayout, ImageView previewImage, ImageButton closeButton, LinearLayout bottomPanel, Sheet sheet) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.previewImage = previewImage;
        this.closeButton = closeButton;
        this.bottomPanel = bottomPanel;
        this.sheet = sheet;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent to supply layout params for the root.
     */
    public static IdentityCameraLicenseBackFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; true with a null parent makes addView
     * throw NullPointerException.
     */
    public static IdentityCameraLicenseBackFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated root rather than
        // the parent, which is what bind and its cast need.
        View root = inflater.inflate(R.layout.identity_camera_license_back_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search every descendant of root, so nesting in the layout does not matter as long as
     * each id appears; if an id repeats, the first match found is used.
     */
    public static IdentityCameraLicenseBackFragmentBinding bind(View root) {
        FrameLayout contentLayout = root.findViewById(R.id.content_layout);
        ImageView previewImage = root.findViewById(R.id.preview_image);
        ImageButton closeButton = root.findViewById(R.id.close_button);
        LinearLayout bottomPanel = root.findViewById(R.id.bottom_panel);
        LinearLayout bottomSheet = root.findViewById(R.id.bottom_sheet);
        TextView title = root.findViewById(R.id.sheet_title);
        TextView subtitle = root.findViewById(R.id.sheet_subtitle);
        MaterialButton negativeButton = root.findViewById(R.id.sheet_negative_button);
        MaterialButton positiveButton = root.findViewById(R.id.sheet_positive_button);
        // All nine lookups must succeed; one missing id throws before any Sheet or binding exists,
        // so a partial binding is never returned.
        if (contentLayout == null || previewImage == null || closeButton == null || bottomPanel == null || bottomSheet == null
                || title == null || subtitle == null || negativeButton == null || positiveButton == null) {
            throw new NullPointerException("Missing required view in layout identity_camera_license_back_fragment");
        }
        // The root cast requires a CoordinatorLayout at the top of the layout, otherwise
        // ClassCastException.
        return new IdentityCameraLicenseBackFragmentBinding((CoordinatorLayout) root, contentLayout, previewImage, closeButton, bottomPanel,
                new Sheet(bottomSheet, title, subtitle, negativeButton, positiveButton));
    }
}
