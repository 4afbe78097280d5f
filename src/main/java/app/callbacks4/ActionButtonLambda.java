/*
 * Holds the arguments of one ResourceIcon call and replays that call when invoked with a composer,
 * so the icon can be drawn again later from the same values.
 */
package app.callbacks4;

import app.compose.Composer;
import app.compose.Updater;

import modifier.Modifier;

import app.core2.ComposableUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonLambda implements Function2 {
    public final int iconRes;
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier shape;
    public final float width;
    public final float height;
    /**
     * Passed as the last argument of ResourceIcon, after the bit adjustment made in invoke.
     */
    public final int flags;

    public ActionButtonLambda(int iconRes, String label, boolean enabled, Function0 onClick, Modifier shape, float width, float height, int flags) {
        this.iconRes = iconRes;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.shape = shape;
        this.width = width;
        this.height = height;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The stored flags get their lowest bit set and are passed through Updater.changedFlags
        // before the call; the second argument of invoke is not read.
        int j = Updater.changedFlags(this.flags | 1);
        ComposableUtils.ResourceIcon(this.iconRes, this.label, this.enabled, this.onClick, this.shape, this.width, this.height, composer, j);
        return Unit.INSTANCE;
    }
}
