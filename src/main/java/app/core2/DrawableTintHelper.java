/*
 * Tints a drawable with a single color by forwarding both arguments to DrawableCompat.setTint.
 */
package app.core2;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public abstract class DrawableTintHelper {
    public static void setDrawableTint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
