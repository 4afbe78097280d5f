/*
 * Handles clicks on the receipt fragment's views and picks one of three actions by the index given
 * at construction. Index 0 finishes the hosting activity. Index 1 toggles the list in the expand
 * section, and any other index toggles the text in the other section. Both toggles read the
 * content view's current visibility, flip it and turn the arrow image to match, so each click
 * undoes the previous one.
 */
package app.receipt;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MainPageBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ExpandToggleListener implements View.OnClickListener {

    public final LandalioReceiptFragment fragment;
    /**
     * Chooses the branch in onClick. Only 0 and 1 have their own cases, so 2, 5 or -1 all run the
     * other-section toggle.
     */
    public final int index;

    public ExpandToggleListener(LandalioReceiptFragment landalioReceiptFragment, int i) {
        this.index = i;
        this.fragment = landalioReceiptFragment;
    }

    @Override
    public final void onClick(View view) {
        LandalioReceiptFragment landalioReceiptFragment = this.fragment;
        switch (this.index) {
            case 0:
                kotlin.reflect.KProperty[] kPropertyArr = LandalioReceiptFragment.delegatedProperties;
                landalioReceiptFragment.requireActivity().finish();
                return;
            case 1:
                kotlin.reflect.KProperty[] kPropertyArr2 = LandalioReceiptFragment.delegatedProperties;
                MainPageBinding mainPageBinding = landalioReceiptFragment.getBinding4().expandSection;
                // The binding's children are untyped, so these casts assume an image first and a
                // RecyclerView second; any other layout throws ClassCastException on click.
                RecyclerView recyclerView = (RecyclerView) mainPageBinding.secondChild;
                AppCompatImageView appCompatImageView = (AppCompatImageView) mainPageBinding.firstChild;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. A visible list is hidden and
                // its arrow reset to 0 degrees. A gone or invisible (4) list is shown and its
                // arrow turned to 180 degrees.
                if (recyclerView.getVisibility() == 0) {
                    appCompatImageView.setRotation(0.0f);
                    recyclerView.setVisibility(8);
                    return;
                } else {
                    appCompatImageView.setRotation(180.0f);
                    recyclerView.setVisibility(0);
                    return;
                }
            default:
                kotlin.reflect.KProperty[] kPropertyArr3 = LandalioReceiptFragment.delegatedProperties;
                MainPageBinding mainPageBinding2 = landalioReceiptFragment.getBinding4().otherSection;
                MaterialTextView materialTextView = (MaterialTextView) mainPageBinding2.secondChild;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) mainPageBinding2.firstChild;
                // Same flip as the expand section, applied to a text view. For example, a gone
                // text (8) becomes visible (0) and its arrow turns to 180 degrees.
                if (materialTextView.getVisibility() == 0) {
                    appCompatImageView2.setRotation(0.0f);
                    materialTextView.setVisibility(8);
                    return;
                } else {
                    appCompatImageView2.setRotation(180.0f);
                    materialTextView.setVisibility(0);
                    return;
                }
        }
    }
}
