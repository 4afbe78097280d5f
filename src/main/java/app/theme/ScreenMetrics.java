/*
 * Scales by the screen's pixel width over a 360 design width, so 1080 pixels gives 3.0.
 */
package app.theme;

import android.content.Context;

public abstract class ScreenMetrics {

    public static final float designWidth = 360f;

    public static final float screenWidthRatio(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return screenWidth / designWidth; // Calculate based on the design width
    }
}
