/*
 * Function object that shows a text with an int value through one of three composables picked by
 * kind. One constructor always sets kind 2, which selects TitleRow; the other accepts any kind.
 */
package app.ui.components;

import app.compose.Composer;
import app.compose.Updater;
import app.pelvevo.LandalioScreensKt;
import app.util.ComposeWidgets;
import app.util.LabelComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final String text;
    public final int value;
    public final int kind;
    public final int flags;

    public TextLambda(int value, String text, int flags) {
        this.kind = 2;
        this.text = text;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer number = (Integer) obj2;
        switch (i) {
            case 0:
                // getClass on the Integer only forces a null check; its value is unused.
                number.getClass();
                // For kind 0 the value field gets bit 0 set and flags passes raw, the reverse of
                // the other two kinds.
                ComposeWidgets.titleCard(Updater.updateChangedFlags(this.value | 1), this.flags, composer, this.text);
                return Unit.INSTANCE;
            case 1:
                number.intValue();
                LabelComposables.labelWithValue(this.value, Updater.updateChangedFlags(this.flags | 1), composer, this.text);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here.
            default:
                number.getClass();
                LandalioScreensKt.TitleRow(this.value, Updater.updateChangedFlags(this.flags | 1), composer, this.text);
                return Unit.INSTANCE;
        }
    }

    public TextLambda(String text, int value, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.value = value;
        this.flags = flags;
    }
}
