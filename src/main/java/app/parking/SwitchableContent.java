/*
 * Content lambda that repeats one of two ScooterScreens calls with stored arguments. Mode 0 calls
 * RidingDistanceSection and mode 1 calls BatteryTag, each with the flags, composer, modifier,
 * label and enabled flag in that order. The constructor overload used picks the mode.
 */
package app.parking;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchableContent implements Function2 {
    public final androidx.compose.ui.Modifier state;
    public final String label;
    public final boolean enabled;
    public final int changedFlags;
    /**
     * Set only by the constructors and never changed, so one instance always draws the same
     * section.
     */
    public final int mode;

    /**
     * With the label before the boolean, this overload selects mode 0. The overload at the end,
     * with the boolean first, selects mode 1, so argument order alone decides which section is
     * drawn.
     */
    public SwitchableContent(androidx.compose.ui.Modifier state, String label, boolean enabled, int changedFlags) {
        this.mode = 0;
        this.state = state;
        this.label = label;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (this.mode) {
            case 0:
                int updatedFlags = RecomposeScopeImplKt.a0(this.changedFlags | 1);
                String label = this.label;
                boolean enabled = this.enabled;
                // Both branches set the low bit of changedFlags before passing it through a0, for
                // example 2 becomes 3. changedArg is only null-checked through getClass() and not
                // otherwise used.
                ScooterScreens.RidingDistanceSection(updatedFlags, composer, this.state, label, enabled);
                return Unit.INSTANCE;
            default:
                int updatedFlags2 = RecomposeScopeImplKt.a0(this.changedFlags | 1);
                boolean enabled2 = this.enabled;
                String label2 = this.label;
                ScooterScreens.BatteryTag(updatedFlags2, composer, this.state, label2, enabled2);
                return Unit.INSTANCE;
        }
    }

    public SwitchableContent(androidx.compose.ui.Modifier state, boolean enabled, String label, int changedFlags) {
        this.mode = 1;
        this.state = state;
        this.enabled = enabled;
        this.label = label;
        this.changedFlags = changedFlags;
    }
}
