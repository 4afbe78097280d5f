/*
 * Stores one int argument and a changed mask, and on invoke passes them with the given Composer to
 * one of four composables picked by opCode. The same shape serves insurance, unpaid amount,
 * payment details and a gate label, so a caller chooses the target only through the third
 * constructor argument.
 */
package app.history;

import app.core2.ParkingStatusComposables;

import app.util.PaymentScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda for composables taking a single int; opCode selects the composable.
public final class ComposableIntLambda implements Function2 {
    public final int opCode;
    public final int value;
    public final int changedFlags;

    /**
     * Arguments arrive as value, mask, then opCode, the reverse of how the fields are listed.
     */
    public ComposableIntLambda(int i, int i2, int i3) {
        this.opCode = i3;
        this.value = i;
        this.changedFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
        switch (this.opCode) {
            case 0:
                RentDetailScreen.insurance(this.value, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                RentDetailScreen.unpaidAmount(this.value, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                PaymentScreens.showDetails(this.value, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            // Every opCode above 2, and any negative one, falls through to the gate label.
            default:
                ParkingStatusComposables.showParkingLotGateLabel(this.value, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
