/*
 * Holds the paints, path and color arrays used to draw a shadow. The constructor creates the
 * paints and applies a default shadow color through setShadowColor. That method makes three
 * versions of one color at alphas 68, 20 and 0 and sets the shadow paint to the strongest. Each
 * static color array has one slot per entry of the stop array with the same prefix.
 */
package app.ui.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {
    /**
     * Three slots, one per ambientStops entry.
     */
    public static final int[] ambientColors = new int[3];
    public static final float[] ambientStops = {0f, 0.5f, 1f};
    public final Paint cornerPaint;
    public int endAlpha;
    public final Paint fillPaint;
    public final Paint edgePaint;
    public int midAlpha;
    public final Paint shadowPaint;
    public final Path path;
    public int startAlpha;
    /**
     * Four slots, one per spotStops entry.
     */
    public static final int[] spotColors = new int[4];
    public static final float[] spotStops = {0f, 0f, 0.5f, 1f};

    public ShadowPaints() {
        super();
        this.path = new Path();
        this.cornerPaint = new Paint();
        this.shadowPaint = new Paint();

        // Must run after shadowPaint is created, since setShadowColor sets that paint's color.
        this.setShadowColor(-16777216);

        this.cornerPaint.setColor(0);
        this.fillPaint = new Paint(4);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // The copy takes fillPaint's flags and fill style as they are now; later changes to
        // fillPaint do not carry over.
        this.edgePaint = new Paint(this.fillPaint);
    }

    public final void setShadowColor(int color) {
        // Despite their names, these fields hold whole ARGB colors: the input color with its alpha
        // replaced. For example, alpha 68 of 255 is about 27% opacity, and alpha 20 is about 8%.
        this.startAlpha = ColorUtils.setAlphaComponent(color, 68);
        this.endAlpha = ColorUtils.setAlphaComponent(color, 20);
        this.midAlpha = ColorUtils.setAlphaComponent(color, 0);
        this.shadowPaint.setColor(this.startAlpha);
    }
}
