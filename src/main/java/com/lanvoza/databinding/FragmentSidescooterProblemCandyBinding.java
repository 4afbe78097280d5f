/*
 * Binds a tyre report page with a ConstraintLayout root to typed references for its six
 * PillShapedTextButton issue chips. bind first confirms that a tyre logo and a guideline exist,
 * without keeping them. It then looks up the chips one by one in a fixed order. The first lookup
 * that returns null stops binding with a NullPointerException from missing, which names that
 * view's resource, and getRoot returns the root for use as a fragment's content view.
 */
package com.lanvoza.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvoza.R;
import com.lanvoza.view.widget.PillShapedTextButton;

/**
 * Binding of fragment_sidescooter_problem_candy: the issue chips of this report page, in layout order
 * (left_front, left_rear, right_front, right_rear, tyre_flat, tyre_worn).
 */
public final class FragmentSidescooterProblemCandyBinding implements ViewBinding {
    /**
     * Obtained by casting the view handed to bind, so binding a layout with another root class
     * throws ClassCastException.
     */
    public final ConstraintLayout rootView;
    /**
     * The number in each field name is the chip's place in bind's lookup order, left_front being 1
     * and tyre_worn 6. Swapping two lookups swaps what the fields hold.
     */
    public final PillShapedTextButton issueButton1;
    public final PillShapedTextButton issueButton2;
    public final PillShapedTextButton issueButton3;
    public final PillShapedTextButton issueButton4;
    public final PillShapedTextButton issueButton5;
    public final PillShapedTextButton issueButton6;

    /**
     * Assigns the arguments with no null checks; bind is the route that guarantees every chip
     * exists.
     */
    public FragmentSidescooterProblemCandyBinding(ConstraintLayout rootView, PillShapedTextButton issueButton1, PillShapedTextButton issueButton2, PillShapedTextButton issueButton3, PillShapedTextButton issueButton4, PillShapedTextButton issueButton5, PillShapedTextButton issueButton6) {
        this.rootView = rootView;
        this.issueButton1 = issueButton1;
        this.issueButton2 = issueButton2;
        this.issueButton3 = issueButton3;
        this.issueButton4 = issueButton4;
        this.issueButton5 = issueButton5;
        this.issueButton6 = issueButton6;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Binds an inflated layout; throws NullPointerException naming the first missing view. */
    public static FragmentSidescooterProblemCandyBinding bind(View view) {
        // The logo and guideline are looked up only to require them; a layout lacking
        // image_logo_tyre fails here, before any chip is touched.
        if (ViewBindings.findChildViewById(view, R.id.image_logo_tyre) == null) {
            throw missing(view, R.id.image_logo_tyre);
        }
        if (ViewBindings.findChildViewById(view, R.id.guideline) == null) {
            throw missing(view, R.id.guideline);
        }
        // The chip type is inferred from the assignment, so another view class under left_front
        // raises ClassCastException instead of the missing-view message.
        PillShapedTextButton issueButton1 = ViewBindings.findChildViewById(view, R.id.left_front);
        if (issueButton1 == null) {
            throw missing(view, R.id.left_front);
        }
        PillShapedTextButton issueButton2 = ViewBindings.findChildViewById(view, R.id.left_rear);
        if (issueButton2 == null) {
            throw missing(view, R.id.left_rear);
        }
        PillShapedTextButton issueButton3 = ViewBindings.findChildViewById(view, R.id.right_front);
        if (issueButton3 == null) {
            throw missing(view, R.id.right_front);
        }
        PillShapedTextButton issueButton4 = ViewBindings.findChildViewById(view, R.id.right_rear);
        if (issueButton4 == null) {
            throw missing(view, R.id.right_rear);
        }
        PillShapedTextButton issueButton5 = ViewBindings.findChildViewById(view, R.id.tyre_flat);
        if (issueButton5 == null) {
            throw missing(view, R.id.tyre_flat);
        }
        PillShapedTextButton issueButton6 = ViewBindings.findChildViewById(view, R.id.tyre_worn);
        if (issueButton6 == null) {
            throw missing(view, R.id.tyre_worn);
        }
        // Every required view has been confirmed by this point, so the constructor receives six
        // non-null chips.
        return new FragmentSidescooterProblemCandyBinding((ConstraintLayout) view, issueButton1, issueButton2, issueButton3, issueButton4, issueButton5, issueButton6);
    }

    /**
     * Builds rather than throws the exception, which lets each check read throw missing(...). A
     * layout without tyre_flat produces "Missing required view with ID: " followed by
     * <package>:id/tyre_flat.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
