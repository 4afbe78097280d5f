/*
 * Keeps two untyped arguments, a changed mask and an opCode. On invoke it casts the arguments to
 * the types the chosen composable expects and calls it with the supplied Composer. Sixteen targets
 * share this class, from rent plan rows and reservation rows to screens driven by view models for
 * timers, promotions, parking gates, vehicle lists and invites. Each branch checks its Integer
 * argument, computes the adjusted mask, makes its call and returns Unit. The values stored in
 * first and second must match the types expected for the opCode, or the casts fail at invoke time.
 */
package app.history;

import app.core2.CalendarComponents;
import app.core2.LuckyBoxComposables;
import app.core2.ParkingStatusComposables;
import app.core2.VehicleFilterComponents;

import app.invite.InviteViewModel;

import app.parking.ParkingViewModel;
import app.parking.ScooterScreens;

import app.photo.PhotoPickerUi;

import app.promotion.PromotionViewModel;

import app.landalio.filter.StartMode;

import app.rfid.binding.BindingRfidViewModel;

import app.pelvevo.LandalioScreensKt;
import app.pelvevo.LandalioUiError;
import app.pelvevo.LandalioViewModel;
import app.pelvevo.VehiclePanelHolder;

import app.util.InviteScreens;
import app.util.PromotionListKt;
import app.util.ReservationScreens;
import app.util.TimerScreens;

import com.lanvoza.model.domain.VehicleType;
import com.lanvoza.model.domain.landalio.LandalioLocation;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda for composables taking two arguments; opCode selects the composable.
public final class MultiArgComposableLambda implements Function2 {
    /**
     * Picks the branch in invoke; 15 and any unmatched value go to InviteScreens.showSearchField.
     */
    public final int opCode;
    /**
     * Typed Object because its meaning depends on opCode: a String, a location, a date, a view
     * model, an error value or a Modifier.
     */
    public final Object first;
    /**
     * The second argument for the chosen composable, for example a String, a callback, a
     * StartMode, an ImageCapture or a Pair array.
     */
    public final Object second;

    public final int changedFlags;

    /**
     * Order is first, second, mask, opCode; for example, ("A", "B", 0, 0) later calls
     * RentDetailScreen.planRow with "A", "B", the Composer and the value a0 returns for 1.
     */
    public MultiArgComposableLambda(Object obj, Object obj2, int i, int i2) {
        this.opCode = i2;
        this.first = obj;
        this.second = obj2;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Assigned inside each branch, after that branch's own check of the Integer argument.
        int updateChangedFlags;
        switch (this.opCode) {
            case 0:
                ((Integer) obj2).intValue();
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
                RentDetailScreen.planRow((String) this.first, (String) this.second, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
                ReservationScreens.LocationRow((LandalioLocation) this.first, (LandalioLocation) this.second, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
                ReservationScreens.DateRangeRow((ZonedDateTime) this.first, (ZonedDateTime) this.second, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).getClass();
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
                // A wrong type stored for opCode 3 surfaces as a ClassCastException here, not at
                // construction.
                TimerScreens.TimerScreen((BindingRfidViewModel) this.first, (Function0) this.second, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).getClass();
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
                PromotionListKt.PromotionScreen((PromotionViewModel) this.first, (Function0) this.second, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).getClass();
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
                // Cases 5, 6, 8, 9 and 12 take a Modifier as their first argument.
                VehicleFilterComponents.VehicleOptionSection((androidx.compose.ui.Modifier) this.first, (StartMode) this.second, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).getClass();
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
                PhotoPickerUi.CameraPreview((androidx.compose.ui.Modifier) this.first, (androidx.camera.core.ImageCapture) this.second, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
                CalendarComponents.CalendarRange((LocalDateTime) this.first, (LocalDateTime) this.second, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).getClass();
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
                ScooterScreens.IconButton((androidx.compose.ui.Modifier) this.first, (Function0) this.second, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).getClass();
                // For case 9 the second field holds an array of Pair values.
                Pair[] pairArr2 = (Pair[]) this.second;
                // The composable receives a new array with the same elements, so writes it makes
                // to array slots do not reach the stored array, and each replay starts from the
                // stored contents.
                Pair[] copyOf = Arrays.copyOf(pairArr2, pairArr2.length);

                // Here the mask is computed after the copy, so a null array fails at its length
                // read before a0 is reached.
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
                ScooterScreens.ChecklistDialog((androidx.compose.ui.Modifier) this.first, copyOf, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj2).getClass();
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
                // Cases 3, 4, 10, 11 and 14 pair a view model with a second argument, which is a
                // Function0 except in case 11, where it is a VehiclePanelHolder.
                ParkingStatusComposables.ParkingLotGateScreen((ParkingViewModel) this.first, (Function0) this.second, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 11:
                ((Integer) obj2).getClass();
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
                LandalioScreensKt.VehicleListScreen((LandalioViewModel) this.first, (VehiclePanelHolder) this.second, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj2).getClass();
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
                LandalioScreensKt.VehicleCard((androidx.compose.ui.Modifier) this.first, (VehicleType) this.second, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 13:
                ((Integer) obj2).intValue();
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
                // Case 13 passes a Function1 rather than a Function0, so the stored callback must
                // take one argument.
                LuckyBoxComposables.renderSection((LandalioUiError) this.first, (Function1) this.second, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 14:
                ((Integer) obj2).getClass();
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
                InviteScreens.showInviteScreen((InviteViewModel) this.first, (Function0) this.second, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            // Reached for 15 and every value outside 0 to 14.
            default:
                ((Integer) obj2).intValue();
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
                InviteScreens.showSearchField((String) this.first, (Function1) this.second, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
