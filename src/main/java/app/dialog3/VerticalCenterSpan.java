/*
 * Text span that moves the baseline by half of ascent plus descent, which centres the glyphs on
 * the original baseline; drawing and measuring apply the same shift so the layout matches what is
 * drawn.
 */
package app.dialog3;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class VerticalCenterSpan extends MetricAffectingSpan {
    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // Example: ascent -20 and descent 6 give -7, which lifts the text 7 pixels; += adds this
        // to any shift already present, and the int cast truncates toward zero.
        textPaint.baselineShift += (int) ((textPaint.descent() + textPaint.ascent()) / 2.0f);
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        textPaint.baselineShift += (int) ((textPaint.descent() + textPaint.ascent()) / 2.0f);
    }
}
