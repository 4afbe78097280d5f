/*
 * ViewGroup that takes no part in layout: it reports zero children, measures to 0 x 0, and ignores
 * layout and invalidation requests, while drawChildWithContext still lets a child be drawn through
 * ViewGroup.drawChild.
 */
package app.layout3;

import U0.d_2;
import U0.s_2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class NoLayoutViewGroup extends ViewGroup {
    public NoLayoutViewGroup(Context context) {
        super(context);
    }

    public final void drawChildWithContext(s_2 constraintSet, View view, long drawingTime) {
        super.drawChild(d_2.a(constraintSet), view, drawingTime);
    }

    @Override
    public final void forceLayout() {
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        // Returning null ends the walk up the parent chain, so child invalidations go no further.
        return null;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public final void requestLayout() {
    }
}
