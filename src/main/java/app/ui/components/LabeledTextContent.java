/*
 * Holds the arguments of one strokedText call and replays it when invoked with a composer and an
 * Integer; the Integer must be non-null and is otherwise ignored.
 */
package app.ui.components;

import app.compose.Composer;
import app.compose.Updater;
import app.util.DbCursorUtils;

import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledTextContent implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final int $dirty;
    public final long backgroundColor;
    public final long borderColor;
    public final float cornerRadius;
    public final long fontColor;
    public final String text;
    public final Modifier modifier;

    public LabeledTextContent(Modifier modifier, String text, long fontColor, long backgroundColor, long borderColor, float cornerRadius, int changed, int dirty, int changed1) {
        this.modifier = modifier;
        this.text = text;
        this.fontColor = fontColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.cornerRadius = cornerRadius;
        this.$changed = changed;
        this.$dirty = dirty;
        this.$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer it = (Composer) composer;
        ((Integer) obj).getClass();
        // Three flag words go to strokedText. $changed goes unchanged before the composer, $dirty
        // goes with bit 1 ORed in and through updateChangedFlags right after it, and $changed1
        // goes unchanged at the end. Swapping them would hand the callee the wrong flags.
        DbCursorUtils.strokedText(this.modifier, this.text, this.fontColor, this.backgroundColor, this.borderColor, this.cornerRadius, this.$changed, it, Updater.updateChangedFlags(this.$dirty | 1), this.$changed1);
        return Unit.INSTANCE;
    }
}
