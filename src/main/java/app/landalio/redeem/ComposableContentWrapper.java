/*
 * Adapts stored arguments into a Compose Function2 callback that, given a Composer, renders one of
 * seven composables chosen by kind. Each branch casts the two Object fields to the types its
 * target expects, passes the boolean and forwards this.changed with bit 1 set through
 * updateChangedFlags. The first constructor fixes kind 3; the other two take kind explicitly and
 * differ in parameter order, so each caller must pair the kind with matching argument types or the
 * casts throw ClassCastException.
 */
package app.landalio.redeem;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import app.core2.VehicleFilterComponents;

import app.parking.ScooterScreens;

import app.scooter.ui.ScooterScreenComponents;

import app.pelvevo.PelveVoComposables;

import app.util.InviteScreens;
import app.util.TimerScreens;

import com.lanvoza.model.domain.ParkingLot;
import com.lanvoza.model.domain.landalio.LandalioRedeemResult;
import com.lanvoza.model.domain.landalio.LandalioVehicleModel;

import java.time.Instant;
import java.time.LocalDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContentWrapper implements Function2 {
    public final int kind;
    /**
     * Holds the object each branch casts first: a vehicle, Instant, vehicle model, Modifier,
     * String or Function1, depending on kind.
     */
    public final Object onNavigateBack;
    /**
     * Second object per branch: a Function0, Function1, LocalDateTime or ParkingLot.
     */
    public final Object onConfirm;
    public final boolean isRefreshing;
    /**
     * Caller's changed bits; every branch ORs in 1 before normalising them.
     */
    public final int changed;

    /**
     * Always kind 3, pairing a Modifier and LocalDateTime for RideTimer.
     */
    public ComposableContentWrapper(Modifier onNavigateBack, LocalDateTime onConfirm, boolean isRefreshing, int changed) {
        this.kind = 3;
        this.onNavigateBack = onNavigateBack;
        this.onConfirm = onConfirm;
        this.isRefreshing = isRefreshing;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        // The invoke's second argument is never read; only this.changed feeds the flags.
        switch (kind) {
            case 0: {
                // ORing 1 sets the lowest bit before normalising; e.g. changed 4 becomes 5.
                int flags = Updater.updateChangedFlags(this.changed | 1);
                RedeemScreenKt.VehicleItem(this.isRefreshing, (LandalioRedeemResult.Vehicle) this.onNavigateBack, (Function0) this.onConfirm, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = Updater.updateChangedFlags(this.changed | 1);
                TimerScreens.TimerScaffold(this.isRefreshing, (Instant) this.onNavigateBack, (Function0) this.onConfirm, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = Updater.updateChangedFlags(this.changed | 1);
                VehicleFilterComponents.VehicleModelItem((LandalioVehicleModel) this.onNavigateBack, this.isRefreshing, (Function1) this.onConfirm, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags = Updater.updateChangedFlags(this.changed | 1);
                LocalDateTime localDateTime = (LocalDateTime) this.onConfirm;
                boolean refreshing = this.isRefreshing;
                ScooterScreens.RideTimer((Modifier) this.onNavigateBack, localDateTime, refreshing, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                int flags = Updater.updateChangedFlags(this.changed | 1);
                boolean refreshing = this.isRefreshing;
                Function1 function1 = (Function1) this.onConfirm;
                PelveVoComposables.ConsentRow((Modifier) this.onNavigateBack, refreshing, function1, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                int flags = Updater.updateChangedFlags(this.changed | 1);
                String str = (String) this.onNavigateBack;
                ParkingLot parkingLot = (ParkingLot) this.onConfirm;
                ScooterScreenComponents.showParkingLot(this.isRefreshing, str, parkingLot, composer, flags);
                return Unit.INSTANCE;
            }
            // Any kind above 5, or negative, lands here and expects a Function1 in onNavigateBack
            // and a Function0 in onConfirm.
            default: {
                int flags = Updater.updateChangedFlags(this.changed | 1);
                InviteScreens.showInviteDialog(this.isRefreshing, (Function1) this.onNavigateBack, (Function0) this.onConfirm, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Types onConfirm as Function1, matching kinds 2 and 4, whose targets cast onConfirm to
     * Function1.
     */
    public ComposableContentWrapper(Object onNavigateBack, boolean isRefreshing, Function1 onConfirm, int changed, int kind) {
        this.kind = kind;
        this.onNavigateBack = onNavigateBack;
        this.isRefreshing = isRefreshing;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    /**
     * Boolean-first constructor accepting any objects; the kind given must match the casts its
     * branch performs.
     */
    public ComposableContentWrapper(boolean isRefreshing, Object onNavigateBack, Object onConfirm, int changed, int kind) {
        this.kind = kind;
        this.isRefreshing = isRefreshing;
        this.onNavigateBack = onNavigateBack;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }
}
