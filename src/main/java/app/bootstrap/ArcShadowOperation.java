/*
 * Draws the shadow of one corner arc as a radial gradient clipped to the arc's wedge, with the
 * canvas scaled vertically so the circle follows the oval's proportions. Angles and bounds are
 * read live from the wrapped ArcPathOperation. The shared static color and stop arrays of
 * ShadowPaints are written before the gradient is built, and save and restore leave the canvas as
 * it was found.
 */
package app.bootstrap;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import app.ui.shadow.ShadowPaints;

public final class ArcShadowOperation extends ShadowOperation {
    public final ArcPathOperation arcPath;

    public ArcShadowOperation(ArcPathOperation arcPath) {
        this.arcPath = arcPath;
    }

    @Override
    public void draw(
            Matrix transformMatrix,
            ShadowPaints shadowPaints,
            int shadowElevation,
            Canvas canvas) {
        float startAngle = arcPath.startAngle;
        float sweepAngle = arcPath.sweepAngle;

        final RectF drawArea = new RectF(arcPath.left, arcPath.top, arcPath.right, arcPath.bottom);

        boolean negativeArc = sweepAngle < 0;
        Path path = shadowPaints.path;

        // A negative sweep keeps the original bounds and reverses the color order; no wedge path
        // is built, so the clip and corner fill below are skipped.
        if (negativeArc) {
            ShadowPaints.spotColors[0] = Color.TRANSPARENT;
            ShadowPaints.spotColors[1] = shadowPaints.midAlpha;
            ShadowPaints.spotColors[2] = shadowPaints.endAlpha;
            ShadowPaints.spotColors[3] = shadowPaints.startAlpha;
        } else {
            // Calculate path for the arc
            path.rewind();
            path.moveTo(drawArea.centerX(), drawArea.centerY());
            path.arcTo(drawArea, startAngle, sweepAngle);
            path.close();
            float pivotX = -shadowElevation;
            float pivotY = -shadowElevation;
            // A negative inset grows the bounds by the elevation on every side; for the zero-size
            // oval that ShapePath.addArcTo makes, elevation 6 gives a 12-wide box centered on the
            // corner.
            drawArea.inset(pivotX, pivotY);
            ShadowPaints.spotColors[0] = Color.TRANSPARENT;
            ShadowPaints.spotColors[1] = shadowPaints.startAlpha;
            ShadowPaints.spotColors[2] = shadowPaints.endAlpha;
            ShadowPaints.spotColors[3] = shadowPaints.midAlpha;
        }

        float radius = drawArea.width() / 2f;
        // Also keeps the height-to-width scale below from dividing by a zero width.
        if (radius <= 0) {
            return;
        }
        // Worked: radius 6 with elevation 6 gives interpolation 0 and a second stop of 0.5; radius
        // 10 with elevation 4 gives 0.6 and 0.8.
        float interpolation = 1 - (shadowElevation / radius);
        ShadowPaints.spotStops[1] = interpolation;
        ShadowPaints.spotStops[2] = interpolation + ((1 - interpolation) / 2);

        Paint fillPaint = shadowPaints.fillPaint;
        fillPaint.setShader(
                new RadialGradient(
                        drawArea.centerX(),
                        drawArea.centerY(),
                        radius,
                        ShadowPaints.spotColors,
                        ShadowPaints.spotStops,
                        Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(transformMatrix);
        canvas.scale(/* sx= */ 1, drawArea.height() / drawArea.width());

        if (!negativeArc) {
            // Cut the corner path out of the clip.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            // Fill the corner path with the corner paint.
            canvas.drawPath(path, shadowPaints.cornerPaint);
        }

        canvas.drawArc(drawArea, startAngle, sweepAngle, true, fillPaint);
        canvas.restore();
    }
}
