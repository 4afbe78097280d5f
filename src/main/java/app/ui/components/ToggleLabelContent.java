/*
 * Captures one DialogButton.ToggleButton call and replays it with the given composer when invoked.
 * The second argument must be a non-null Integer and is otherwise unused.
 */
package app.ui.components;

import app.compose.Composer;
import app.compose.Updater;
import app.util.DialogButton;

import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleLabelContent implements Function2 {
    public final int $changed;
    public final long color;
    public final boolean enabled;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int $changed1;

    public ToggleLabelContent(Modifier modifier, String label, long color, boolean enabled, Function0 onClick, int $changed, int changed1) {
        this.modifier = modifier;
        this.label = label;
        this.color = color;
        this.enabled = enabled;
        this.onClick = onClick;
        this.$changed = $changed;
        this.$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer it = (Composer) composer;
        ((Integer) obj).getClass();
        // Only $changed receives bit 1 and passes through updateChangedFlags; $changed1 is
        // forwarded unchanged, after it.
        DialogButton.ToggleButton(this.modifier, this.label, this.color, this.enabled, this.onClick, it, Updater.updateChangedFlags(this.$changed | 1), this.$changed1);
        return Unit.INSTANCE;
    }
}
