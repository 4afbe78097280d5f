/*
 * Holds fourteen references to the views of one inflated layout, so callers reach each view as a
 * field instead of looking it up by id. The constructor takes the root plus thirteen child views
 * and stores each one unchanged. Argument order must match field order exactly. Ten of the
 * parameters are MaterialTextView, so two swapped text arguments still compile and quietly bind
 * each field to the other's view. getRoot returns the same ConstraintLayout that was passed in as
 * rootView.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_point_detail (one point product and its exchange panel); fields in the order PointDetailFragment.createBinding passes them.
 */
public final class PointDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialTextView stockTitleTextView;
    public final AppCompatImageView stockImageView;
    public final MaterialTextView confirmTitleTextView;
    public final MaterialTextView priceLayoutPoint;
    public final MaterialTextView priceLayoutTitle;
    public final MaterialTextView confirmPriceTextView;
    public final MaterialTextView stockContentTextView;
    public final MaterialTextView reminderTextView;
    public final MaterialTextView layoutSoldOut;
    public final MaterialTextView confirmNumberTextView;
    public final LinearLayout confirmInfoLayout;
    public final MaterialButton submitActionButton;
    public final MaterialTextView stockNumberTextView;

    /**
     * No null checks happen here. A null child passed in stays null in its final field and only
     * fails once a caller touches it.
     */
    public PointDetailBinding(ConstraintLayout rootView, MaterialTextView stockTitleTextView, AppCompatImageView stockImageView, MaterialTextView confirmTitleTextView, MaterialTextView priceLayoutPoint, MaterialTextView priceLayoutTitle, MaterialTextView confirmPriceTextView, MaterialTextView stockContentTextView, MaterialTextView reminderTextView, MaterialTextView layoutSoldOut, MaterialTextView confirmNumberTextView, LinearLayout confirmInfoLayout, MaterialButton submitActionButton, MaterialTextView stockNumberTextView) {
        this.rootView = rootView;
        this.stockTitleTextView = stockTitleTextView;
        this.stockImageView = stockImageView;
        this.confirmTitleTextView = confirmTitleTextView;
        this.priceLayoutPoint = priceLayoutPoint;
        this.priceLayoutTitle = priceLayoutTitle;
        this.confirmPriceTextView = confirmPriceTextView;
        this.stockContentTextView = stockContentTextView;
        this.reminderTextView = reminderTextView;
        this.layoutSoldOut = layoutSoldOut;
        this.confirmNumberTextView = confirmNumberTextView;
        this.confirmInfoLayout = confirmInfoLayout;
        this.submitActionButton = submitActionButton;
        this.stockNumberTextView = stockNumberTextView;
    }

    /**
     * Declared as returning View. A caller that needs ConstraintLayout methods reads rootView
     * directly instead.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
