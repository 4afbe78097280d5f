/*
 * One-shot pre-draw listener on the anchor view. When the behavior's a field still equals
 * expandedId, it calls back into the ExpandableBehavior with the expanded FloatingActionButton
 * item.
 */
package app.ui.animation;

import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.actionbar.ActionBarItem;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchor;
    public final int expandedId;
    public final ActionBarItem expandedView;

    public ExpandPreDrawListener(ExpandableBehavior expandableBehavior, View view, int i, ActionBarItem actionBarItem) {
        this.behavior = expandableBehavior;
        this.anchor = view;
        this.expandedId = i;
        this.expandedView = actionBarItem;
    }

    public final boolean onPreDraw() {
        View view = this.anchor;
        // Removed first, so the listener runs for this one draw pass only, even if the call below
        // triggers another.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        // When they differ nothing is called, but the listener has already been removed.
        if (expandableBehavior.a == this.expandedId) {
            ActionBarItem actionBarItem = this.expandedView;
            // The item is cast to FloatingActionButton, which throws ClassCastException for any
            // other ActionBarItem.
            expandableBehavior.a((View) actionBarItem, view, ((FloatingActionButton) actionBarItem).A.b, false);
        }
        // Returning false cancels the current draw pass.
        return false;
    }
}
