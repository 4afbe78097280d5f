/*
 * Animator listener whose behaviour depends on mode. Mode 0 shows the view at start and hides it
 * at end according to a fixed flag, and mode 1 hides the view at the end of an animation that was
 * not cancelled. Mode 2 puts the view on a hardware layer while the animation runs. layerSet holds
 * the flag each mode needs.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.WeakHashMap;

import app.util.ViewUtils;
import app.view.ViewTagStore;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final View view;
    public boolean layerSet;

    /**
     * layerSet starts false here; mode 2 sets it explicitly, and the other modes keep the field
     * default.
     */
    public VisibilityAnimatorListener(View view, int i) {
        this.mode = i;
        switch (i) {
            case 2:
                this.layerSet = false;
                this.view = view;
                return;
            default:
                this.view = view;
                return;
        }
    }

    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 1:
                super.onAnimationCancel(animator);
                // Marks the run as cancelled, so the end callback that follows leaves visibility
                // alone.
                this.layerSet = true;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                // With layerSet false (the boolean constructor given false) the view ends
                // INVISIBLE; with true it is left as it is.
                if (!this.layerSet) {
                    this.view.setVisibility(4);
                    return;
                }
                return;
            case 1:
                super.onAnimationEnd(animator);
                if (!this.layerSet) {
                    this.view.setVisibility(4);
                }
                // Reset so the same listener treats its next run as not cancelled.
                this.layerSet = false;
                return;
            default:
                View view = this.view;
                // Alpha goes back to 1.0 whether or not a layer was added.
                ViewUtils.IMPL.setTransitionAlpha(view, 1.0f);
                if (this.layerSet) {
                    // Only a layer this listener added is removed, returning the view to
                    // LAYER_TYPE_NONE.
                    view.setLayerType(0, null);
                    return;
                }
                return;
        }
    }

    public void onAnimationStart(Animator animator) {
        View view = this.view;
        switch (this.mode) {
            case 0:
                if (this.layerSet) {
                    view.setVisibility(0);
                    return;
                }
                return;
            case 2:
                WeakHashMap weakHashMap = ViewTagStore.tags;
                // A hardware layer is added only for views with overlapping rendering and no layer
                // already; layerSet records this for onAnimationEnd.
                if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
                    this.layerSet = true;
                    view.setLayerType(2, null);
                    return;
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    /**
     * Mode 0: z decides both steps. True makes the view VISIBLE at start, and false makes it
     * INVISIBLE at end.
     */
    public VisibilityAnimatorListener(View view, boolean z) {
        this.mode = 0;
        this.layerSet = z;
        this.view = view;
    }
}
