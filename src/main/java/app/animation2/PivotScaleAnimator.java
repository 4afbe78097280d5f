/*
 * Wraps one view with two inflated AnimatorSets, one started after a delay and one without, and
 * keeps the view's pivot at fixed fractions of its measured size.
 */
package app.animation2;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import app.ui.animation.VisibilityAnimatorListener;

public final class PivotScaleAnimator {
    public final View target;
    public final float pivotXFraction;
    public final float pivotYFraction;
    public final AnimatorSet delayedAnimator;
    public final AnimatorSet directAnimator;

    public PivotScaleAnimator(View target, float pivotXFraction, float pivotYFraction) {
        this.target = target;
        this.pivotXFraction = pivotXFraction;
        this.pivotYFraction = pivotYFraction;
        this.delayedAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(target.getContext(), 2130837507);
        AnimatorSet animator = this.delayedAnimator;
        // The start delay is in milliseconds, so this set waits one second after start() before
        // running.
        animator.setStartDelay(1000);
        animator.setTarget(target);
        this.directAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(target.getContext(), 2130837508);
        this.directAnimator.setTarget(target);
        // Only the delayed set gets the visibility listener; the direct set has none attached
        // here.
        this.delayedAnimator.addListener(new VisibilityAnimatorListener(target, 1));
        updatePivot();
    }

    /**
     * Measured size is 0 before the view is measured, giving pivot 0; fractions 1.0 on a 200 by 80
     * view give pivot (200, 80), so call again after layout.
     */
    public final void updatePivot() {
        float measuredWidth = this.target.getMeasuredWidth();
        this.target.setPivotX(this.pivotXFraction * measuredWidth);
        float measuredHeight = this.target.getMeasuredHeight();
        this.target.setPivotY(this.pivotYFraction * measuredHeight);
    }
}
