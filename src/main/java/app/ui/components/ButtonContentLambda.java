/*
 * Two-argument function object that replays one selectable item. It keeps a Modifier, enabled and
 * selected flags, a click handler and two int flag words. On invoke it forwards all of them with
 * the given Composer to SelectableComposables.selectableItem, then returns Unit.
 */
package app.ui.components;

import app.compose.Composer;
import app.compose.Updater;
import app.util.SelectableComposables;
import modifiers.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    public final Modifier content;
    public final boolean enabled;
    public final boolean selected;
    public final Function1 onClick;
    public final int changed;
    public final int defaults;

    public ButtonContentLambda(Modifier modifier, boolean enabled, boolean selected, Function1 onClick, int changed, int defaults) {
        this.content = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.onClick = onClick;
        this.selected = selected;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the changed word gets bit 0 set before Updater.updateChangedFlags; defaults is
        // passed through untouched.
        SelectableComposables.selectableItem(this.content, this.enabled, this.selected, this.onClick, composer, Updater.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
