/*
 * Base for a replayable path step; matrix is per-instance scratch for the inverse transform.
 */
package app.bootstrap;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathOperation {
    public final Matrix matrix = new Matrix();

    public abstract void applyToPath(Matrix matrix, Path path);
}
