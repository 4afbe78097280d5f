/*
 * Binds the seven issue chips of the front scooter problem page. bind first checks three views
 * that only need to exist: a front logo and two guidelines. It then looks up the chips in their
 * listed order and throws through missing at the first absent ID. The fields issueButton1 to
 * issueButton7 follow that same order. The public constructor accepts any views and checks
 * nothing.
 */
package com.lanvoza.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvoza.R;
import com.lanvoza.view.widget.PillShapedTextButton;

/**
 * Binding of fragment_frontscooter_problem_candy: the issue chips of this report page, in layout order
 * (front_screen_drop, spoke_reflector, spoke_side_panel, stuck_in_front, front_trunk, front_trunk_draw_bar, front_wheel).
 */
public final class FragmentFrontscooterProblemCandyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Numbered by lookup order: issueButton1 is front_screen_drop and issueButton7 is front_wheel.
     */
    public final PillShapedTextButton issueButton1;
    public final PillShapedTextButton issueButton2;
    public final PillShapedTextButton issueButton3;
    public final PillShapedTextButton issueButton4;
    public final PillShapedTextButton issueButton5;
    public final PillShapedTextButton issueButton6;
    public final PillShapedTextButton issueButton7;

    public FragmentFrontscooterProblemCandyBinding(ConstraintLayout rootView, PillShapedTextButton issueButton1, PillShapedTextButton issueButton2, PillShapedTextButton issueButton3, PillShapedTextButton issueButton4, PillShapedTextButton issueButton5, PillShapedTextButton issueButton6, PillShapedTextButton issueButton7) {
        this.rootView = rootView;
        this.issueButton1 = issueButton1;
        this.issueButton2 = issueButton2;
        this.issueButton3 = issueButton3;
        this.issueButton4 = issueButton4;
        this.issueButton5 = issueButton5;
        this.issueButton6 = issueButton6;
        this.issueButton7 = issueButton7;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Binds an inflated layout; throws NullPointerException naming the first missing view. */
    public static FragmentFrontscooterProblemCandyBinding bind(View view) {
        // These three views are needed only for the check; their results are not kept, and their
        // type is not checked.
        if (ViewBindings.findChildViewById(view, R.id.image_logo_front) == null) {
            throw missing(view, R.id.image_logo_front);
        }
        if (ViewBindings.findChildViewById(view, R.id.left_guideline) == null) {
            throw missing(view, R.id.left_guideline);
        }
        if (ViewBindings.findChildViewById(view, R.id.right_guideline) == null) {
            throw missing(view, R.id.right_guideline);
        }
        // Example: if spoke_side_panel were absent, front_screen_drop and spoke_reflector would be
        // found. The third check would then throw naming spoke_side_panel, and the four later IDs
        // would never be looked up.
        PillShapedTextButton issueButton1 = ViewBindings.findChildViewById(view, R.id.front_screen_drop);
        if (issueButton1 == null) {
            throw missing(view, R.id.front_screen_drop);
        }
        PillShapedTextButton issueButton2 = ViewBindings.findChildViewById(view, R.id.spoke_reflector);
        if (issueButton2 == null) {
            throw missing(view, R.id.spoke_reflector);
        }
        PillShapedTextButton issueButton3 = ViewBindings.findChildViewById(view, R.id.spoke_side_panel);
        if (issueButton3 == null) {
            throw missing(view, R.id.spoke_side_panel);
        }
        PillShapedTextButton issueButton4 = ViewBindings.findChildViewById(view, R.id.stuck_in_front);
        if (issueButton4 == null) {
            throw missing(view, R.id.stuck_in_front);
        }
        // Each lookup assigns and tests one local before the next, so a failure never leaves a
        // partly built binding.
        PillShapedTextButton issueButton5 = ViewBindings.findChildViewById(view, R.id.front_trunk);
        if (issueButton5 == null) {
            throw missing(view, R.id.front_trunk);
        }
        PillShapedTextButton issueButton6 = ViewBindings.findChildViewById(view, R.id.front_trunk_draw_bar);
        if (issueButton6 == null) {
            throw missing(view, R.id.front_trunk_draw_bar);
        }
        PillShapedTextButton issueButton7 = ViewBindings.findChildViewById(view, R.id.front_wheel);
        if (issueButton7 == null) {
            throw missing(view, R.id.front_wheel);
        }
        // Arguments go in field order; a misordered argument would still compile, because all
        // seven share one type.
        return new FragmentFrontscooterProblemCandyBinding((ConstraintLayout) view, issueButton1, issueButton2, issueButton3, issueButton4, issueButton5, issueButton6, issueButton7);
    }

    private static NullPointerException missing(View view, int id) {
        // The message carries the full resource name from the view's Resources, so a front_trunk
        // miss reads as that ID rather than a raw integer.
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
