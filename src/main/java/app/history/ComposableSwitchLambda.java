/*
 * Replays one of seventeen argument-free composables, chosen by a stored opCode, against the
 * Composer handed to invoke. The class carries only the opCode and a changed mask, so every piece
 * that needs nothing but a Composer and a mask can share this one type. Each branch receives the
 * same adjusted mask, computed once before the switch, and returns Unit.
 */
package app.history;

import app.core2.ErrorIconComposables;
import app.core2.ParkingStatusComposables;
import app.core2.TimePlanComponents;

import app.photo.ReturnTourComposablesKt;

import app.scooter.ui.ScooterScreenComponents;

import app.pelvevo.LandalioScreensKt;

import app.util.InviteScreens;
import app.util.ReservationScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda for parameterless composables; opCode selects the composable.
public final class ComposableSwitchLambda implements Function2 {
    public final int opCode;
    public final int changedFlags;

    /**
     * The mask comes first and the opCode second, so swapping them renders a different composable
     * with a wrong mask; for example, new ComposableSwitchLambda(3, 0) renders
     * RentDetailScreen.payingStatus with stored mask 3.
     */
    public ComposableSwitchLambda(int i, int i2) {
        this.opCode = i2;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Computed before the switch so all branches share it; bit 0 is forced on before the a0
        // call.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
        // The first argument is cast once here, so a non-Composer argument fails with
        // ClassCastException before any composable runs.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.opCode) {
            case 0:
                RentDetailScreen.payingStatus(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ReservationScreens.ReservationTitle(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                ErrorIconComposables.ErrorIcon(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 3:
                ReturnTourComposablesKt.RentalNoticeList(composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Opcodes 4 through 9 all go to ParkingStatusComposables messages and warnings.
            case 4:
                ParkingStatusComposables.showNoSpaceWarning(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 5:
                ParkingStatusComposables.showGateOpenedMessage(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 6:
                ParkingStatusComposables.showTimeoutMessage(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 7:
                ParkingStatusComposables.showPaymentMessage(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 8:
                ParkingStatusComposables.showRetryMessage(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 9:
                ParkingStatusComposables.showParkingBoxWarning(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 10:
                LandalioScreensKt.EmptyVehicleList(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 11:
                ScooterScreenComponents.showLowBatteryWarning(composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Opcodes 12 to 15 cover TimePlanComponents pieces: divider, shimmer line, load
            // failure and skeleton.
            case 12:
                TimePlanComponents.Divider(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 13:
                TimePlanComponents.ShimmerLine(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 14:
                TimePlanComponents.showLoadingFailed(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 15:
                TimePlanComponents.SkeletonPlaceholder(composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Catches 16 and any other unmatched value, so an out-of-range opCode renders the
            // invite card instead of failing.
            default:
                InviteScreens.showInviteFriendCard(composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
