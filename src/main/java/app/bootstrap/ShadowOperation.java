/*
 * Base for one shadow piece that paints itself on a canvas from a transform, the shared paints and
 * an elevation; matrix is per-instance scratch.
 */
package app.bootstrap;

import android.graphics.Canvas;
import android.graphics.Matrix;

import app.ui.shadow.ShadowPaints;

public abstract class ShadowOperation {
    public static final Matrix IDENTITY_MATRIX = new Matrix();

    public final Matrix matrix = new Matrix();

    public abstract void draw(
            Matrix transformMatrix,
            ShadowPaints shadowPaints,
            int shadowElevation,
            Canvas canvas);
}
