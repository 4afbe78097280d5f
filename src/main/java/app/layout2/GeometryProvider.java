package app.layout2;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Supplies the corner points, bounds, text and two integer attributes of an item.
 */
public interface GeometryProvider {
    /**
     * The number of corners is not fixed here; callers should rely on the array length.
     */
    Point[] getCorners();

    String getLabel();

    int getCount();

    Rect getBounds();

    int getLevel();
}
