/*
 * Value type holding one includeFontPadding flag, used as the platform style of
 * ParagraphStyleData. Equality and the hash depend only on that flag, so the no-argument
 * constructor yields an object equal to DEFAULT.
 */
package text.style;


public final class PlatformParagraphStyle {
    public static final PlatformParagraphStyle DEFAULT = new PlatformParagraphStyle(false);
    public final boolean includeFontPadding;

    public PlatformParagraphStyle() {
        this.includeFontPadding = false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformParagraphStyle)) {
            return false;
        }
        PlatformParagraphStyle platformParagraphStyle = (PlatformParagraphStyle) obj;
        if (this.includeFontPadding == platformParagraphStyle.includeFontPadding) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; for example,
        // false yields 1237 * 31 = 38347.
        return (this.includeFontPadding ? 1231 : 1237) * 31;
    }

    public final String toString() {
        // The emojiSupportMatch part is fixed text; no field backs it.
        return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch=EmojiSupportMatch.Default)";
    }

    public PlatformParagraphStyle(boolean z) {
        this.includeFontPadding = z;
    }
}
