/*
 * Merges paragraph-level style values onto a base ParagraphStyleData. Each argument either
 * overrides the matching base field or keeps the base value when it holds its unset marker. Those
 * markers are a compare against Integer.MIN_VALUE for alignment, direction and text motion, an
 * unspecified line height, null for object values, and 0 for hyphenation. A new ParagraphStyleData
 * is built only when some value would change.
 */
package text.style;

import app.util.ButtonRenderer;
import G1.d_2;
import G1.g_2;
import G1.i_2;
import G1.k;
import G1.p_2;
import G1.q_2;
import J1.m_2;
import J1.n_2;

public abstract class TextStyleUtils {

    public static final int unsetInt = 0;
    public static final long unsetLong;

    static {
        n_2[] fontListArr = m_2.b;
        // unsetLong copies m_2.c when the class loads.
        unsetLong = m_2.c;
    }

    public static final ParagraphStyleData merge(ParagraphStyleData base, int alignment, int direction, long lineHeight, p_2 textIndent, PlatformParagraphStyle platformParagraphStyle, g_2 lineBreak, int hyphenationStrategy, int textMotion, q_2 textDecoration) {
        // Returns base unchanged when every given value is unset or already equal to it.
        if ((i_2.a(alignment, Integer.MIN_VALUE) || i_2.a(alignment, base.alignment)) && ((ButtonRenderer.isUnspecified(lineHeight) || m_2.a(lineHeight, base.lineHeight)) && (textIndent == null || textIndent.equals(base.textIndent)) && (k.a(direction, Integer.MIN_VALUE) || k.a(direction, base.direction)) && (platformParagraphStyle == null || platformParagraphStyle.equals(base.platformStyle)) && ((lineBreak == null || lineBreak.equals(base.lineBreak)) && (((hyphenationStrategy == 0 || hyphenationStrategy == base.hyphenationStrategy) && (d_2.a(textMotion, Integer.MIN_VALUE) || d_2.a(textMotion, base.textMotion))) && (textDecoration == null || textDecoration.equals(base.textDecoration)))))) {
            return base;
        }
        // Each field falls back to the base in the same way; for example, an unspecified
        // lineHeight keeps base.lineHeight.
        long j = ButtonRenderer.isUnspecified(lineHeight) ? base.lineHeight : lineHeight;
        p_2 textIndent3 = textIndent == null ? base.textIndent : textIndent;
        int i = i_2.a(alignment, Integer.MIN_VALUE) ? base.alignment : alignment;
        int i2 = k.a(direction, Integer.MIN_VALUE) ? base.direction : direction;
        PlatformParagraphStyle platformParagraphStyle3 = base.platformStyle;
        PlatformParagraphStyle platformParagraphStyle2;
        // This works out to the given style when it is non-null and to the base's style otherwise,
        // so a null argument never clears a base style.
        if (platformParagraphStyle3 == null || platformParagraphStyle != null) {
            platformParagraphStyle2 = platformParagraphStyle;
        } else {
            platformParagraphStyle2 = platformParagraphStyle3;
        }
        g_2 lineBreak3 = lineBreak == null ? base.lineBreak : lineBreak;
        // 0 counts as unset, so a hyphenation strategy of 0 can never replace the base's value.
        int i3 = hyphenationStrategy == 0 ? base.hyphenationStrategy : hyphenationStrategy;
        int i4 = d_2.a(textMotion, Integer.MIN_VALUE) ? base.textMotion : textMotion;
        q_2 textDecoration3 = textDecoration == null ? base.textDecoration : textDecoration;
        // base is never modified; the merged values go into a new object.
        return new ParagraphStyleData(i, i2, j, textIndent3, platformParagraphStyle2, lineBreak3, i3, i4, textDecoration3);
    }
}
