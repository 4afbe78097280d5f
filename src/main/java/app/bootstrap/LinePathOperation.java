/*
 * Records a straight segment to endX, endY; on replay the path is mapped back to local
 * coordinates, lineTo is added, and the transform is applied again.
 */
package app.bootstrap;

import android.graphics.Matrix;
import android.graphics.Path;

public final class LinePathOperation extends PathOperation {
    public float endX;

    public float endY;

    public LinePathOperation() {}

    @Override
    public void applyToPath(Matrix transform, Path path) {
        Matrix inverse = this.matrix;
        transform.invert(inverse);
        path.transform(inverse);
        path.lineTo(endX, endY);
        path.transform(transform);
    }
}
