/*
 * Holds a scrollbar's track length and minimum thumb length and derives the thumb length from the
 * visible fraction reported by PagerLayoutMeasure.
 */
package app.ui.components;

public final class ScrollbarMetrics {
    public final PagerLayoutMeasure metrics;
    public final int contentLength;
    public final float minLength;

    public ScrollbarMetrics(PagerLayoutMeasure metrics, int contentLength, float minLength) {
        this.metrics = metrics;
        this.contentLength = contentLength;
        this.minLength = minLength;
    }

    // Length proportional to the visible fraction of the content, never below minLength
    public final double thumbLength() {
        double roundToInt = this.contentLength;
        PagerLayoutMeasure pagerLayoutMeasure = this.metrics;
        double layoutSize = pagerLayoutMeasure.getContentSize();
        double layoutSize2 = 1.0;
        // A content size of 0 leaves the fraction at 1, and the fraction is capped at 1, so the
        // result exceeds contentLength only through minLength. For example, 400 * (500 / 2000) =
        // 100, which is raised to 120 when minLength is 120.
        if (layoutSize != 0.0) {
            double layoutSize4 = pagerLayoutMeasure.getViewportSize() / layoutSize;
            if (!(layoutSize4 > 1.0d)) {
                layoutSize2 = layoutSize4;
            }
        }
        double thumbLength = roundToInt * layoutSize2;
        double thumbLength2 = this.minLength;
        if (thumbLength < thumbLength2) {
            return thumbLength2;
        }
        return thumbLength;
    }
}
