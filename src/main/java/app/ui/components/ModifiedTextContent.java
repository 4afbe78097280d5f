/*
 * Captures the arguments of one DialogButton.ButtonText call and replays it with the supplied
 * composer when invoked as a Function2. The Integer second argument is only cast, so it must be a
 * non-null Integer.
 */
package app.ui.components;

import app.compose.Composer;
import app.compose.Updater;
import app.util.DialogButton;

import ui.Modifier;

import font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifiedTextContent implements Function2 {
    public final int $changed;
    public final Function0 onClick;
    public final FontWeight textStyle;
    public final String text;
    public final Modifier modifier;
    public final long letterSpacing;
    public final long fontColor;

    public ModifiedTextContent(Modifier modifier, long fontColor, FontWeight textStyle, String text, long letterSpacing, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.fontColor = fontColor;
        this.textStyle = textStyle;
        this.text = text;
        this.letterSpacing = letterSpacing;
        this.onClick = onClick;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer it = (Composer) composer;
        ((Integer) obj).getClass();
        // Arguments follow constructor order except the flags: $changed gets bit 1 ORed in and
        // passes through updateChangedFlags as the last argument.
        DialogButton.ButtonText(this.modifier, this.fontColor, this.textStyle, this.text, this.letterSpacing, this.onClick, it, Updater.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
