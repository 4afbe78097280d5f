/*
 * Binds a second tyre report layout with a ConstraintLayout root to typed references for six
 * PillShapedTextButton chips, stored as button1 to button6. bind requires a tyre logo and a
 * guideline, which it checks but discards. It then resolves the chips one at a time in a fixed
 * order and builds the binding. Any missing view ends binding at once with a NullPointerException
 * from missing that names the resource.
 */
package com.lanvoza.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvoza.R;
import com.lanvoza.view.widget.PillShapedTextButton;

/**
 * Binding of fragment_sidescooter_problem_ionefly: the issue chips of this report page, in layout order
 * (left_front, left_rear, right_front, right_rear, tyre_flat, tyre_worn).
 */
public final class FragmentSidescooterProblemIoneflyBinding implements ViewBinding {
    /**
     * Comes from casting bind's argument, so a layout whose root is not a ConstraintLayout throws
     * ClassCastException.
     */
    public final ConstraintLayout rootView;
    /**
     * buttonN holds the chip bind looks up Nth, from left_front as 1 to tyre_worn as 6, so
     * reordering the lookups reassigns the fields.
     */
    public final PillShapedTextButton button1;
    public final PillShapedTextButton button2;
    public final PillShapedTextButton button3;
    public final PillShapedTextButton button4;
    public final PillShapedTextButton button5;
    public final PillShapedTextButton button6;

    /**
     * Stores the chips without checking them; only bind ensures they are non-null.
     */
    public FragmentSidescooterProblemIoneflyBinding(ConstraintLayout rootView, PillShapedTextButton button1, PillShapedTextButton button2, PillShapedTextButton button3, PillShapedTextButton button4, PillShapedTextButton button5, PillShapedTextButton button6) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Binds an inflated layout; throws NullPointerException naming the first missing view. */
    public static FragmentSidescooterProblemIoneflyBinding bind(View view) {
        // Presence-only check: image_logo_tyre and guideline are required but not stored, and a
        // missing logo is reported before any chip lookup.
        if (ViewBindings.findChildViewById(view, R.id.image_logo_tyre) == null) {
            throw missing(view, R.id.image_logo_tyre);
        }
        if (ViewBindings.findChildViewById(view, R.id.guideline) == null) {
            throw missing(view, R.id.guideline);
        }
        // A view of another class under left_front fails with ClassCastException at this
        // assignment, not with the missing-view exception.
        PillShapedTextButton button1 = ViewBindings.findChildViewById(view, R.id.left_front);
        if (button1 == null) {
            throw missing(view, R.id.left_front);
        }
        PillShapedTextButton button2 = ViewBindings.findChildViewById(view, R.id.left_rear);
        if (button2 == null) {
            throw missing(view, R.id.left_rear);
        }
        PillShapedTextButton button3 = ViewBindings.findChildViewById(view, R.id.right_front);
        if (button3 == null) {
            throw missing(view, R.id.right_front);
        }
        PillShapedTextButton button4 = ViewBindings.findChildViewById(view, R.id.right_rear);
        if (button4 == null) {
            throw missing(view, R.id.right_rear);
        }
        PillShapedTextButton button5 = ViewBindings.findChildViewById(view, R.id.tyre_flat);
        if (button5 == null) {
            throw missing(view, R.id.tyre_flat);
        }
        PillShapedTextButton button6 = ViewBindings.findChildViewById(view, R.id.tyre_worn);
        if (button6 == null) {
            throw missing(view, R.id.tyre_worn);
        }
        // Only reached after all eight required views were found.
        return new FragmentSidescooterProblemIoneflyBinding((ConstraintLayout) view, button1, button2, button3, button4, button5, button6);
    }

    /**
     * Returns the exception so that call sites throw it themselves; for a missing right_rear the
     * message ends with the resource name <package>:id/right_rear.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
