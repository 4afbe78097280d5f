/*
 * Lazily builds one DispatchHolder around a PivotScaleAnimator for the host view, with pivot
 * fractions 1.0 and 1.0, so the pivot sits at the view's measured bottom-right corner.
 */
package app.animation2;

import app.paging.DispatchHolder;

import com.futuremind.recyclerviewfastscroll.FastScroller;

public abstract class AnimatedScrollerHolder {
    public FastScroller fastScroller;
    public DispatchHolder animatorHolder;

    // Created on first access and reused afterwards.
    public final DispatchHolder getAnimator() {
        if (this.animatorHolder == null) {
            // The cast requires the concrete instance to be a ScrollerHostView; any other subclass
            // fails here with ClassCastException.
            PivotScaleAnimator rendererAlpha = new PivotScaleAnimator(((ScrollerHostView) this).view, 1.0f, 1.0f);
            this.animatorHolder = new DispatchHolder(rendererAlpha, 18);
        }
        return this.animatorHolder;
    }
}
