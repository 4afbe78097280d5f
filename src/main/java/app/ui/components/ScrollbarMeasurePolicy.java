/*
 * Measures and places a scrollbar thumb for a list. measure converts the scroll position of the
 * first qualifying visible item into a pixel offset along the track. It then sizes the first child
 * to the thumb length at a fixed width and lays out at that child's width and the full max height.
 * ScrollbarMetrics supplies the track and thumb lengths and, through its PagerLayoutMeasure, the
 * content, viewport and item sizes.
 */
package app.ui.components;

import com.google.android.gms.internal.measurement.J2_2;

import app.util.ConstraintUtils;
import app.util.Preconditions;

import collections.ListUtils;

import math.MathUtils;

import unit.Constraints;

import layout.IntrinsicMeasureScope;
import layout.MeasurePolicy;
import layout.MediaSource;
import layout.MeasureScope;
import layout.Measurable;
import layout.Placeable;

import media.ActionItemState;
import media.ActivityEvent;

import java.util.Iterator;
import java.util.List;

public final class ScrollbarMeasurePolicy implements MeasurePolicy {
    public final ScrollbarMetrics metrics;
    /**
     * Receives the max height of the incoming constraints at the start of every measure pass.
     */
    public final IntStateLambda widthCallback;
    /**
     * Requested thumb width, passed through ConstraintUtils.constrainWidth to get the child's
     * width.
     */
    public final int size;

    public ScrollbarMeasurePolicy(IntStateLambda widthCallback, ScrollbarMetrics metrics, int size) {
        this.widthCallback = widthCallback;
        this.metrics = metrics;
        this.size = size;
    }

    @Override // layout.MeasurePolicy
    public final MediaSource measure(MeasureScope $receiver, List measurables, long constraints) {
        Integer maxHeight = Constraints.getMaxHeight(constraints);
        this.widthCallback.invoke(maxHeight);
        ScrollbarMetrics scrollbarMetrics = this.metrics;
        // Track length minus thumb length, which is how far the thumb can travel.
        double contentLength = scrollbarMetrics.contentLength - scrollbarMetrics.thumbLength();
        PagerLayoutMeasure metrics = scrollbarMetrics.metrics;
        double remainingSpace = metrics.getContentSize() - metrics.getViewportSize();
        double itemSpacing = 0.0d;
        if (remainingSpace < 0.0d) {
            remainingSpace = 0.0d;
        }
        // Pixels of thumb travel per pixel scrolled; it is 1 when nothing scrolls, which also
        // avoids dividing by zero. For example, track 400, thumb 100, content 2000 and viewport
        // 500 give 300 / 1500 = 0.2.
        double ratio = remainingSpace == 0.0d ? 1.0d : contentLength / remainingSpace;
        ActionItemState state = metrics.state;
        Iterator it = ((Iterable) state.getLayoutInfo().visibleItemsInfo).iterator();
        Object obj2;
        // Takes the first visible item whose value differs from noIndex
        do {
            if (!it.hasNext()) {
                obj2 = null;
                break;
            }
            obj2 = it.next();
        } while (metrics.getMainAxisSize((ActivityEvent) obj2) == metrics.noIndex);
        ActivityEvent activityEvent = (ActivityEvent) obj2;
        TimeRange timeRange2;
        if (activityEvent != null) {
            timeRange2 = new TimeRange(metrics.getMainAxisSize(activityEvent), metrics.getMainAxisOffset(activityEvent));
        } else {
            timeRange2 = null;
        }
        if (timeRange2 != null) {
            double start = timeRange2.start;
            // With item size 100, spacing 8, start 3 and end 20, this gives 108 * 3 - 20 = 304. It
            // stays 0 when no visible item qualifies.
            itemSpacing = (((Number) metrics.itemSizeLazy.getValue()).doubleValue() + state.getLayoutInfo().mainAxisItemSpacing) * start - timeRange2.end;
        }
        // With ratio 0.2, the example above gives round(60.8) = 61 as the thumb's start.
        int rangeStart = MathUtils.roundToInt(ratio * itemSpacing);
        kotlin.ranges.c_2 intRange = kotlin.ranges.d_2.l(rangeStart, MathUtils.roundToInt(scrollbarMetrics.thumbLength()) + rangeStart);
        Measurable measurable = (Measurable) ListUtils.first(measurables);
        int con0 = ConstraintUtils.constrainWidth(this.size, constraints);
        int con1 = intRange.b + 1 - intRange.a;
        // Rejects a negative width or height before they are used as constraints, naming both
        // values in the message.
        if (con0 < 0 || con1 < 0) {
            Preconditions.throwIllegalArgument("width(" + con0 + ") and height(" + con1 + ") must be >= 0");
            throw null;
        }
        // Each size is passed twice, pinning the child to the computed width and height.
        Placeable placeable = measurable.measure(ConstraintUtils.create(con0, con0, con1, con1));
        // The reported width follows the measured child, while the height always fills the max
        // height. The placeable and the range are captured in a SwitchLambda built with 0.
        return J2_2.u($receiver, placeable.width, Constraints.getMaxHeight(constraints), new SwitchLambda(0, placeable, intRange));
    }

    @Override // layout.MeasurePolicy
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int heightConstraint) {
        return J2_2.j(this, intrinsicMeasureScope, list, heightConstraint);
    }

    @Override // layout.MeasurePolicy
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int heightConstraint) {
        return J2_2.n(this, intrinsicMeasureScope, list, heightConstraint);
    }

    @Override // layout.MeasurePolicy
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int widthConstraint) {
        return J2_2.f(this, intrinsicMeasureScope, list, widthConstraint);
    }

    @Override // layout.MeasurePolicy
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int widthConstraint) {
        return J2_2.b(this, intrinsicMeasureScope, list, widthConstraint);
    }
}
