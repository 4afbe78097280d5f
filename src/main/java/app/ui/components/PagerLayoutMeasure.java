/*
 * Derives measurement values from the ActionItemState layout info: total content size, viewport
 * size, and each item's main-axis size and offset. The axis is chosen once at construction from
 * the layout clock. Vertical layouts read rows and low 32 bits; others read columns and high 32
 * bits. getContentSize relies on getSpacingCount and on the derived item size kept in
 * itemSizeLazy.
 */
package app.ui.components;

import app.base.DispatchLambda;
import app.callbacks.ActionDispatcher;
import app.compose.StateHolder;
import app.compose.Updater;
import app.util.IntSizes;
import collections.ListUtils;
import gestures.FrameClock;
import media.ActionItemState;
import media.VisibleItem;
import media.WrappedMediaSource;
import sources.MediaSource;

import java.util.List;

public final class PagerLayoutMeasure {
    public final StateHolder itemSizeLazy;
    public final ActionDispatcher itemProvider;
    public final boolean isVertical;
    public final int noIndex = -1;
    public final ActionItemState state;

    public PagerLayoutMeasure(ActionItemState state) {
        this.state = state;
        this.itemSizeLazy = Updater.derivedStateOf(new DispatchLambda(this, 7));
        // Read only here, so a later change of clock in layoutInfo is not reflected by the axis
        // methods.
        this.isVertical = state.getLayoutInfo().clock == FrameClock.Vertical;
        this.itemProvider = new ActionDispatcher(this, 1);
    }

    public final double getContentSize() {
        int mainAxisSizeWithSpacings = getSpacingCount();
        double itemsSize = ((Number) this.itemSizeLazy.getValue()).doubleValue() * mainAxisSizeWithSpacings;
        ActionItemState layoutState = this.state;
        // The gap total is layoutInfo.height times lines minus one, floored at 0. For example,
        // item size 100, 3 lines and height 8 give 300 + 16, plus width minus capacity.
        int mainAxisSizeWithSpacings2 = layoutState.getLayoutInfo().height * ((mainAxisSizeWithSpacings - 1) < 0 ? 0 : mainAxisSizeWithSpacings - 1);
        WrappedMediaSource layoutInfo = layoutState.getLayoutInfo();
        return itemsSize + mainAxisSizeWithSpacings2 + (layoutInfo.width - layoutInfo.capacity);
    }

    public final double getViewportSize() {
        WrappedMediaSource layoutInfo = this.state.getLayoutInfo();
        long size;
        // Both branches pack width and height and keep one 32-bit half: the low half when
        // vertical, the high half otherwise.
        if (layoutInfo.clock == FrameClock.Vertical) {
            MediaSource delegate = layoutInfo.delegate;
            size = IntSizes.pack(delegate.getWidth(), delegate.getHeight()) & 0xFFFFFFFFL;
        } else {
            MediaSource delegate = layoutInfo.delegate;
            size = IntSizes.pack(delegate.getWidth(), delegate.getHeight()) >> 32;
        }
        return (int) size;
    }

    public final int getMainAxisSize(VisibleItem item) {
        return this.isVertical ? item.row : item.column;
    }

    public final int getMainAxisOffset(VisibleItem item) {
        long offset = item.offset;
        return (int) (this.isVertical ? offset & 0xFFFFFFFFL : offset >> 32);
    }

    // Number of lines: index of the last visible line plus one, or 0 when there are no items.
    public final int getSpacingCount() {
        ActionItemState layoutState = this.state;
        int i = 0;
        // Returns 0 only when layoutInfo.offset is 0; with a nonzero offset and no items, it still
        // returns 1.
        if (layoutState.getLayoutInfo().offset != 0) {
            VisibleItem lastItem = (VisibleItem) ListUtils.lastOrNull((List) layoutState.getLayoutInfo().items);
            if (lastItem != null) {
                i = lastItem.row;
            }
            i += 1;
        }
        return i;
    }
}
