/*
 * Function2 that reruns ScooterScreens.VehicleWarningCard with the arguments captured at
 * construction. The composer comes from the call; the changed value it receives is unboxed and
 * then ignored. The flags passed on are changedFlags with bit 0 set, run through
 * Updater.updateChangedFlags.
 */
package app.parking;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int density;
    public final boolean enabled;
    public final boolean pressed;
    public final boolean focused;
    public final boolean hovered;
    public final Function0 onClick;
    public final Function0 onLongClick;
    /**
     * Kept unchanged across calls, so every invoke starts from the same flags.
     */
    public final int changedFlags;

    public ContentLambda(int density, boolean enabled, boolean pressed, boolean focused, boolean hovered, Function0 onClick, Function0 onLongClick, int changedFlags) {
        this.density = density;
        this.enabled = enabled;
        this.pressed = pressed;
        this.focused = focused;
        this.hovered = hovered;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        // Bit 0 is forced before the update; e.g. changedFlags 6 becomes 7 and then goes to
        // updateChangedFlags.
        int updatedFlags = Updater.updateChangedFlags(this.changedFlags | 1);
        ScooterScreens.VehicleWarningCard(this.density, this.enabled, this.pressed, this.focused, this.hovered, this.onClick, this.onLongClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
