/*
 * Captures the full argument list for ParkingStatusComposables.showParkingStatusContent and
 * replays it with a Composer when invoked as a two-argument callback, returning Unit. The two flag
 * words are handled differently: changedBits has bit 0 set before a0, while defaultBits goes to a0
 * unchanged.
 */
package app.parking;

import app.core2.ParkingStatusComposables;
import com.lanvoza.model.domain.ParkingInfo;
import com.lanvoza.model.domain.ParkingLot;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScooterStatusContentLambda implements Function2 {
    public final int changedBits;
    /**
     * Passed as the last argument through a0 without being ORed with 1, unlike changedBits.
     */
    public final int defaultBits;
    public final boolean enabled;
    public final com.lanvoza.model.domain.Error error;
    public final boolean isReserved;
    public final String message;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onRetry;
    public final ParkingInfo parkingInfo;
    public final ParkingLot parkingLot;
    /**
     * Typed as kotlin.Unit and forwarded as the second argument.
     */
    public final Unit unitValue;

    /**
     * The constructor parameter order matches the call order below, so both must change together
     * if that call's parameters change.
     */
    public ScooterStatusContentLambda(boolean enabled, Unit unitValue, ParkingInfo parkingInfo, ParkingLot parkingLot, boolean isReserved, String message, com.lanvoza.model.domain.Error error, Function0 onConfirm, Function0 onCancel, Function0 onRetry, Function0 onDismiss, int changedBits, int defaultBits) {
        this.enabled = enabled;
        this.unitValue = unitValue;
        this.parkingInfo = parkingInfo;
        this.parkingLot = parkingLot;
        this.isReserved = isReserved;
        this.message = message;
        this.error = error;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Example: with changedBits 8 and defaultBits 8, a0 receives 9 and 8.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedBits | 1);
        int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.defaultBits);
        // The four Function0 callbacks are passed in the order onConfirm, onCancel, onRetry,
        // onDismiss; reordering the constructor without changing this call would cross them.
        ParkingStatusComposables.showParkingStatusContent(this.enabled, this.unitValue, this.parkingInfo, this.parkingLot, this.isReserved, this.message, this.error, this.onConfirm, this.onCancel, this.onRetry, this.onDismiss, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
