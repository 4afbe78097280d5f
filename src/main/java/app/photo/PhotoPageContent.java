/*
 * Stores the arguments of one of two composable calls so the call can run again later with a
 * Composer. Kind 0 replays PhotoPickerUi.PhotoGrid, and any other kind replays
 * RidePlanPaymentScreensKt.ActionButton. The three Object slots and onChange are typed only when
 * invoke runs, so the caller must supply values that match the chosen kind. On both paths the
 * changed mask gets bit 0 set through a0(), and the default mask passes through unchanged.
 */
package app.photo;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;
import com.lanvoza.rideplan.RidePlanPaymentScreensKt;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PhotoPageContent implements Function2 {
    public final int kind;
    public final androidx.compose.ui.Modifier modifier;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Held as kotlin.Function so one field fits both shapes. It is cast to Function1 for kind 0
     * and to Function0 otherwise, and a mismatch throws ClassCastException.
     */
    public final kotlin.Function onChange;
    public final int changedBits;
    public final int defaultBits;

    /**
     * Variant is the last constructor parameter but is stored as kind. 0 selects PhotoGrid, and
     * any other value selects ActionButton.
     */
    public PhotoPageContent(androidx.compose.ui.Modifier modifier, Object arg1, Object arg2, Object arg3, kotlin.Function onChange, int changedBits, int defaultBits, int variant) {

        this.kind = variant;

        this.modifier = modifier;
        this.firstArg = arg1;
        this.secondArg = arg2;
        this.thirdArg = arg3;
        this.onChange = onChange;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                // Same rule as PhotoButtonBar: for example, changedBits 4 is passed on as 5.
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedBits | 1);

                Object obj = this.firstArg;
                Function1 function1 = (Function1) this.onChange;
                int i3 = this.defaultBits;

                // firstArg must be a Map, secondArg a TAKE and thirdArg a List, or the casts
                // throw.
                PhotoPickerUi.PhotoGrid(modifier, (Map) obj, (UploadTourRentPhotoRequest.TAKE) secondArg, (List) thirdArg, function1, composer, i2, i3);
                return Unit.INSTANCE;
            // Any kind other than 0, for example 1 or -1, lands here.
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                int i5 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedBits | 1);

                androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.firstArg;
                Function0 function0 = (Function0) this.onChange;
                int i6 = this.defaultBits;

                // Here firstArg must be a ComposableLambdaImpl and the other two slots must be
                // Strings. A null in any slot still passes the casts.
                RidePlanPaymentScreensKt.ActionButton(modifier, composableLambda, (String) secondArg, (String) thirdArg, function0, composer2, i5, i6);
                return Unit.INSTANCE;
        }
    }
}
