/*
 * Records an elliptical arc inside the bounds left, top, right, bottom and appends it, on replay,
 * to a Path held in transformed coordinates; startAngle and sweepAngle are set after construction.
 */
package app.bootstrap;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcPathOperation extends PathOperation {
    /**
     * Scratch oval shared by every instance, overwritten just before each arcTo.
     */
    public static final RectF tempOval = new RectF();

    public final float left;

    public final float top;

    public final float right;

    public final float bottom;

    public float startAngle;

    public float sweepAngle;

    public ArcPathOperation(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void applyToPath(Matrix transformMatrix, Path path) {
        Matrix inverse = this.matrix;
        transformMatrix.invert(inverse);
        path.transform(inverse);
        tempOval.set(left, top, right, bottom);
        // forceMoveTo false joins the arc to the path's current point with a line instead of
        // starting a new contour.
        path.arcTo(tempOval, startAngle, sweepAngle, false);
        path.transform(transformMatrix);
    }
}
