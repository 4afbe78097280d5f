/*
 * Wraps a message resource id, two strings and caller flags as a two-argument composable callback.
 * When invoked with a Composer, it forwards them to one of two composables chosen by index: index
 * 0 goes to ParkingStatusComposables.showBatteryInfo, and any other index goes to
 * ScooterScreenComponents.showStatusMessage. Both paths pass the same arguments in the same order
 * and return Unit.
 */
package app.parking;

import app.core2.ParkingStatusComposables;
import app.scooter.ui.ScooterScreenComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    /**
     * Caller flags; each invocation ORs in bit 0 before passing the result through
     * RecomposeScopeImplKt.a0.
     */
    public final int changedBits;
    public final int index;
    public final int messageRes;
    public final String primaryText;
    public final String secondaryText;

    public DialogContentLambda(int messageRes, String primaryText, String secondaryText, int changedBits, int index) {
        // Index is stored first but passed last to the constructor, so callers put changedBits
        // before it.
        this.index = index;
        this.messageRes = messageRes;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.index;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        Integer num = (Integer) changedArg;
        switch (i) {
            case 0:
                // The Integer argument is only unboxed and its value is never used; a null here
                // throws NullPointerException before anything is drawn.
                num.intValue();
                // Example: changedBits 4 becomes 5 before a0, and changedBits 5 stays 5.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedBits | 1);
                ParkingStatusComposables.showBatteryInfo(this.messageRes, this.primaryText, this.secondaryText, composer, updateChangedFlags);
                break;
            default:
                num.intValue();
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedBits | 1);
                ScooterScreenComponents.showStatusMessage(this.messageRes, this.primaryText, this.secondaryText, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
