/*
 * Receives a font load's outcome: a failure code or a Typeface.
 */
package app.core2;

import android.graphics.Typeface;

public abstract class FontCallback {
    public abstract void onFontRetrievalFailed(int i);

    public abstract void onFontRetrieved(Typeface typeface, boolean z);
}
