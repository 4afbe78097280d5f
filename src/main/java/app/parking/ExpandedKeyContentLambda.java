/*
 * Adapts a BatteryError and a dismiss callback into a two-argument composable callback that calls
 * ScooterScreens.ShowWarningDialog with the given Composer. Both index branches make the identical
 * call, so index has no effect on the result. The second argument is unboxed but otherwise
 * ignored.
 */
package app.parking;

import app.mqtt2.BatteryError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExpandedKeyContentLambda implements Function2 {
    public final int changedBits;
    public final int index;
    public final Function0 onDismiss;
    /**
     * Passed unchanged as the first argument to the warning dialog on every invocation.
     */
    public final BatteryError status;

    public ExpandedKeyContentLambda(BatteryError status, Function0 onDismiss, int changedBits, int index) {
        this.index = index;
        this.status = status;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.index;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                // Bit 0 is ORed into the captured flags before a0, so flags 0 become 1 and flags 6
                // become 7.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedBits | 1);
                ScooterScreens.ShowWarningDialog(this.status, this.onDismiss, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedBits | 1);
                ScooterScreens.ShowWarningDialog(this.status, this.onDismiss, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
