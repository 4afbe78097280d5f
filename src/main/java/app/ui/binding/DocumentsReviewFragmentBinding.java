/*
 * Groups views that a document review screen has already looked up, behind the ViewBinding
 * interface. It has no inflate or bind method; the public constructor is its only way in and
 * checks nothing.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.view.widget.PhotoResultListItem;

/**
 * Views of the document review page (DocumentsReviewFragment): the driving-licence row, the toolbar,
 * the label, the two text buttons and the title.
 */
public final class DocumentsReviewFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final PhotoResultListItem drivingLicenseItemView;
    public final MaterialToolbar toolbar;
    public final MaterialTextView txtLabel;
    public final MaterialTextView textViewButton1;
    public final MaterialTextView textViewButton2;
    public final MaterialTextView txtTitle;

    /**
     * Four MaterialTextView parameters run in a row, so callers must keep the order label, button
     * one, button two, title; a swap compiles and only shows on screen.
     */
    public DocumentsReviewFragmentBinding(ConstraintLayout rootView, PhotoResultListItem drivingLicenseItemView,
            MaterialToolbar toolbar, MaterialTextView txtLabel, MaterialTextView textViewButton1,
            MaterialTextView textViewButton2, MaterialTextView txtTitle) {
        this.rootView = rootView;
        this.drivingLicenseItemView = drivingLicenseItemView;
        this.toolbar = toolbar;
        this.txtLabel = txtLabel;
        this.textViewButton1 = textViewButton1;
        this.textViewButton2 = textViewButton2;
        this.txtTitle = txtTitle;
    }

    /**
     * Returns the root typed as ConstraintLayout, narrower than ViewBinding asks for, so callers
     * need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
