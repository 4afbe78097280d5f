package app.layout4;

import gestures.FrameClock;

import pager.PagerScrollKt;

public abstract class DirectionUtils {

    /**
     * Horizontal layouts read the width part of the scroll offset; every other orientation reads
     * the height part.
     */
    public static final float getScrollPosition(PagerScrollKt k) {
        if (k.getLayoutInfo().orientation == FrameClock.Horizontal) {
            return geometry.SizeValue.width(k.getScrollOffset());
        } else {
            return geometry.SizeValue.height(k.getScrollOffset());
        }
    }

    // True when a positive scroll goes with a reversed layout, or a non-positive one with a normal layout.
    public static final boolean isReversed(PagerScrollKt k) {
        boolean rev = k.getLayoutInfo().reverseLayout;
        boolean over0 = getScrollPosition(k) > 0.0F;
        // Zero counts as non-positive, so a zero scroll with a normal layout yields true.
        return over0 && rev || !(getScrollPosition(k) > 0.0F) && !rev;
    }
}
