/*
 * Function object that draws a dot through ComposeWidgets.dotCanvas with its stored color and
 * radius.
 */
package app.ui.components;

import app.compose.Composer;
import app.compose.Updater;
import app.util.ComposeWidgets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShapeLambda implements Function2 {
    public final long color;
    public final float radius;
    public final int changed;

    /**
     * The constructor takes radius, changed, color, while dotCanvas receives color then radius.
     */
    public ShapeLambda(float radius, int changed, long color) {
        this.color = color;
        this.radius = radius;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed gets bit 0 set before Updater.updateChangedFlags on each call.
        ComposeWidgets.dotCanvas(this.color, this.radius, composer, Updater.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
