/*
 * Binds the four issue chips of this accessory problem page, checking the layout before building
 * the binding. bind first requires image_logo and guideline to be present, though it keeps no
 * field for them, then finds the chips in order. The first absent ID throws through missing, named
 * by its resource name. Nothing is built when a check fails.
 */
package com.lanvoza.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvoza.R;
import com.lanvoza.view.widget.PillShapedTextButton;

/**
 * Binding of fragment_accessory_problem_ionefly: the issue chips of this report page, in layout order
 * (screen_drop, stuck_in_back, trunk, trunk_draw_bar).
 */
public final class FragmentAccessoryProblemIoneflyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final PillShapedTextButton button1;
    public final PillShapedTextButton button2;
    public final PillShapedTextButton button3;
    public final PillShapedTextButton button4;

    public FragmentAccessoryProblemIoneflyBinding(ConstraintLayout rootView, PillShapedTextButton button1, PillShapedTextButton button2, PillShapedTextButton button3, PillShapedTextButton button4) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Binds an inflated layout; throws NullPointerException naming the first missing view. */
    public static FragmentAccessoryProblemIoneflyBinding bind(View view) {
        // Only presence is checked; the found view is neither stored nor cast, so its type does
        // not matter here.
        if (ViewBindings.findChildViewById(view, R.id.image_logo) == null) {
            throw missing(view, R.id.image_logo);
        }
        if (ViewBindings.findChildViewById(view, R.id.guideline) == null) {
            throw missing(view, R.id.guideline);
        }
        // Reached only if the logo and guideline checks passed, so an absent logo is reported
        // before any chip.
        PillShapedTextButton button1 = ViewBindings.findChildViewById(view, R.id.screen_drop);
        if (button1 == null) {
            throw missing(view, R.id.screen_drop);
        }
        PillShapedTextButton button2 = ViewBindings.findChildViewById(view, R.id.stuck_in_back);
        if (button2 == null) {
            throw missing(view, R.id.stuck_in_back);
        }
        PillShapedTextButton button3 = ViewBindings.findChildViewById(view, R.id.trunk);
        if (button3 == null) {
            throw missing(view, R.id.trunk);
        }
        PillShapedTextButton button4 = ViewBindings.findChildViewById(view, R.id.trunk_draw_bar);
        if (button4 == null) {
            throw missing(view, R.id.trunk_draw_bar);
        }
        // The root view passed in is cast, so it must be a ConstraintLayout.
        return new FragmentAccessoryProblemIoneflyBinding((ConstraintLayout) view, button1, button2, button3, button4);
    }

    private static NullPointerException missing(View view, int id) {
        // Building the message needs the view's Resources; for an ID those Resources do not know,
        // getResourceName throws instead.
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
