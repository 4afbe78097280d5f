/*
 * Composable lambda that replays LandalioScreensKt.ReservationDetails with seventeen captured
 * arguments and two change-flag words. The public invoke casts its Object arguments and delegates
 * to the private overload. That overload ignores the incoming flag integer, rebuilds both flag
 * words from the captured fields and makes the call.
 */
package app.pelvevo;

import android.net.Uri;

import androidx.compose.runtime.Composer;

import com.lanvoza.model.domain.PaymentInfo;
import com.lanvoza.model.domain.UserPaymentType;
import com.lanvoza.model.domain.VehicleType;
import com.lanvoza.model.domain.landalio.LandalioLocation;

import java.time.LocalDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LandalioSheetComposable implements Function2 {
    /**
     * ORed with 1 before RecomposeScopeImplKt.a0 and passed as the first flag word.
     */
    public final int $changed1;
    /**
     * Passed through RecomposeScopeImplKt.a0 without the OR and used as the second flag word.
     */
    public final int $changed2;
    public final LocalDateTime $end;
    public final Function0 $onContractClick;
    public final Function0 $onEditRental;
    public final Function0 $onEditVehicle;
    public final Function0 $onPaymentClick;
    public final Function1 $onPaymentSelect;
    public final String $landalioUri;
    public final Function1 $onDialogChange;
    public final Function1 $onPaymentChange;
    public final LandalioUiError $dialog;
    public final Uri $signatureUri;
    public final LocalDateTime $start;
    public final Function1 $onSignatureChange;
    public final LandalioLocation $location;
    public final VehicleType $vehicle;
    public final PaymentInfo $paymentInfo;
    public final UserPaymentType $paymentType;

    /**
     * Parameters map to fields by position: function0 becomes onEditRental, function02
     * onEditVehicle, function13 onPaymentSelect, function14 onPaymentChange, function03
     * onPaymentClick and function04 onContractClick. Reordering here silently swaps callbacks of
     * the same type.
     */
    public LandalioSheetComposable(VehicleType vehicleType, LocalDateTime localDateTime, LocalDateTime localDateTime2, LandalioLocation landalioLocation, LandalioUiError landalioUiError, Function1 function1, String string, Uri uri, Function1 function12, Function0 function0, Function0 function02, Function1 function13, Function1 function14, UserPaymentType userPaymentType, PaymentInfo paymentInfo, Function0 function03, Function0 function04, int n, int n2) {
        this.$vehicle = vehicleType;
        this.$start = localDateTime;
        this.$end = localDateTime2;
        this.$location = landalioLocation;
        this.$dialog = landalioUiError;
        this.$onDialogChange = function1;
        this.$landalioUri = string;
        this.$signatureUri = uri;
        this.$onSignatureChange = function12;
        this.$onEditRental = function0;
        this.$onEditVehicle = function02;
        this.$onPaymentSelect = function13;
        this.$onPaymentChange = function14;
        this.$paymentType = userPaymentType;
        this.$paymentInfo = paymentInfo;
        this.$onPaymentClick = function03;
        this.$onContractClick = function04;
        this.$changed1 = n;
        this.$changed2 = n2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A second argument that is not an Integer fails this cast, even though the value is then
        // discarded.
        return this.invoke((Composer) obj, ((Integer) obj2).intValue());
    }

    private Unit invoke(Composer composer, int n) {
        // The caller's n is overwritten: for $changed1 = 2, the value passed to a0 is 3.
        n = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.$changed1 | 1);
        int n2 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.$changed2);
        // Argument order must match ReservationDetails' parameters; the same-typed callbacks are
        // told apart only by position.
        LandalioScreensKt.ReservationDetails(this.$vehicle, this.$start, this.$end, this.$location, this.$dialog, this.$onDialogChange, this.$landalioUri, this.$signatureUri, this.$onSignatureChange, this.$onEditRental, this.$onEditVehicle, this.$onPaymentSelect, this.$onPaymentChange, this.$paymentType, this.$paymentInfo, this.$onPaymentClick, this.$onContractClick, composer, n, n2);
        return Unit.INSTANCE;
    }
}
