/*
 * Draws the shadow of one straight segment as a linear gradient across a band as thick as the
 * elevation. The canvas is moved so that the segment's start is the origin and the segment lies
 * along the x axis, which makes the band a plain rectangle of the segment's length.
 */
package app.bootstrap;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import app.ui.shadow.ShadowPaints;

public final class EdgeShadowOperation extends ShadowOperation {
    public final LinePathOperation linePath;

    public final float startX;

    public final float startY;

    public EdgeShadowOperation(LinePathOperation linePath, float startX, float startY) {
        this.linePath = linePath;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void draw(
            Matrix transformMatrix,
            ShadowPaints shadowPaints,
            int shadowElevation,
            Canvas canvas) {
        // Example: start (0, 0) and end (3, 4) give length 5 and, through getAngle, about 53.13
        // degrees.
        float edgeLength = (float) Math.hypot(linePath.endY - startY, linePath.endX - startX);
        RectF drawArea = new RectF(0, 0, edgeLength, 0);
        Matrix concatenedMatrix = this.matrix;
        concatenedMatrix.set(transformMatrix);
        concatenedMatrix.preTranslate(startX, startY);
        concatenedMatrix.preRotate(getAngle());
        drawArea.bottom += shadowElevation;
        // The band now spans (0, -elevation) to (length, 0), lying above the edge in the rotated
        // frame.
        drawArea.offset(0, -shadowElevation);

        ShadowPaints.ambientColors[0] = shadowPaints.midAlpha;
        ShadowPaints.ambientColors[1] = shadowPaints.endAlpha;
        ShadowPaints.ambientColors[2] = shadowPaints.startAlpha;

        Paint shadowPaint = shadowPaints.edgePaint;
        float left = drawArea.left;
        float top = drawArea.top;
        // right equals left, so the gradient runs only vertically, across the band's thickness.
        float right = drawArea.left;
        float bottom = drawArea.bottom;
        shadowPaint.setShader(
                new LinearGradient(
                        left,
                        top,
                        right,
                        bottom,
                        ShadowPaints.ambientColors,
                        ShadowPaints.ambientStops,
                        Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(concatenedMatrix);
        canvas.drawRect(drawArea, shadowPaint);
        canvas.restore();
    }

    /**
     * Takes atan of dy over dx, so results lie between -90 and 90 degrees; a vertical edge with dx
     * 0 gives plus or minus 90.
     */
    public final float getAngle() {
        return (float)
                Math.toDegrees(Math.atan((linePath.endY - startY) / (linePath.endX - startX)));
    }
}
