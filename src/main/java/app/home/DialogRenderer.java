/*
 * Restarts, during Compose recomposition, one of eleven composables, each of which takes four
 * captured arguments, a Composer and a changed mask. Each constructor fixes the variant and stores
 * its arguments in the four shared Object fields. invoke switches on the variant, casts those
 * fields to the types that branch's target expects, and forwards them with the mask after setting
 * its lowest bit and passing it through updateChangedFlags. Which field a value lands in depends
 * on the constructor used, so the constructor and the variant must agree or a cast throws
 * ClassCastException.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.core2.ComposableUtils;
import app.core2.VehicleFilterComponents;
import app.graphics.Icon;
import app.map.MapPresenter;
import app.photo.InspectionPhotoViewModel;
import app.photo.ReturnTourComposablesKt;
import app.landalio.filter.FilterViewModel;
import app.landalio.filter.VehicleFilter;
import app.landalio.redeem.RedeemScreenKt;
import app.landalio.redeem.ViewState;
import app.pelvevo.LandalioScreensKt;
import app.pelvevo.PelveVoComposables;
import androidx.compose.ui.Modifier;

import android.net.Uri;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanvoza.model.domain.PaymentInfo;
import com.lanvoza.model.domain.UserPaymentType;
import com.lanvoza.model.domain.landalio.LandalioLocation;

import j$.time.LocalDateTime;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes one of several composables; the captured arguments are held untyped and cast per variant. */
public final class DialogRenderer implements Function2 {
    public final int $variant;
    /**
     * The four slots carry no fixed meaning: in variant 8, for example, $primary and $secondary
     * hold LocalDateTime values, while in variant 9 all four hold Function0 callbacks.
     */
    public final Object $subject;
    public final Object $primary;
    public final Object $payload;
    public final Object $secondary;
    public final int $$changed;

    /**
     * Typed constructor for the redeem-screen branch, variant 1; its argument order matches the
     * target's parameter order, so no slot reordering happens.
     */
    public DialogRenderer(ViewState subject, Function0 primary, Function2 payload, Function0 secondary, int changed) {
        $variant = 1;
        this.$subject = subject;
        this.$primary = primary;
        this.$payload = payload;
        this.$secondary = secondary;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch ($variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    Function0 primary = (Function0) this.$primary;
                    Function1 secondary = (Function1) this.$secondary;
                    // Variant 0 expects $primary to be a Function0 and $secondary a Function1;
                    // with the all-Object constructor that means passing the Function0 third and
                    // the Function1 fourth.
                    ScooterScreens.SectionCard((Modifier) this.$subject, (HomeSection) this.$payload, primary, secondary, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    Function2 payload = (Function2) this.$payload;
                    Function0 secondary = (Function0) this.$secondary;
                    RedeemScreenKt.RedeemScreen((ViewState) this.$subject, (Function0) this.$primary, payload, secondary, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) o;
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    Function1 secondary = (Function1) this.$secondary;
                    Modifier subject = (Modifier) this.$subject;
                    // Variant 2 passes $payload before $primary, matching its typed constructor,
                    // which stores the first List in $payload; swapping the two lists swaps them
                    // for the target too.
                    VehicleFilterComponents.FilterOptionList((List) this.$payload, (List) this.$primary, secondary, subject, composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) o;
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    Function1 secondary = (Function1) this.$secondary;
                    Function0 primary = (Function0) this.$primary;
                    VehicleFilterComponents.VehicleFilterSheet((VehicleFilter) this.$subject, (FilterViewModel) this.$payload, secondary, primary, composer, changed);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) o;
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ReturnTourComposablesKt.InspectionPhotoScreen((InspectionPhotoViewModel) this.$subject, (Function0) this.$primary, (Function1) this.$secondary, (Function0) this.$payload, composer, changed);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) o;
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    // Variants 5 and 7 read a value from $secondary and a callback from $primary,
                    // which is the layout the Function0-last constructor produces when the
                    // callback is passed fourth.
                    PaymentInfo secondary = (PaymentInfo) this.$secondary;
                    Function0 primary = (Function0) this.$primary;
                    LandalioScreensKt.PaymentMethodRow((Modifier) this.$subject, (UserPaymentType) this.$payload, secondary, primary, composer, changed);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) o;
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    Function0 primary = (Function0) this.$primary;
                    Function1 secondary = (Function1) this.$secondary;
                    LandalioScreensKt.PhotoPreview((Modifier) this.$subject, (Uri) this.$payload, primary, secondary, composer, changed);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) o;
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    String secondary = (String) this.$secondary;
                    Function0 primary = (Function0) this.$primary;
                    LandalioScreensKt.InfoRow((String) this.$subject, (Icon) this.$payload, secondary, primary, composer, changed);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer composer = (Composer) o;
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    // Variant 8 has no callbacks; with the all-Object constructor the third
                    // argument becomes $primary and the fourth becomes $secondary, and they reach
                    // the target in that order.
                    LocalDateTime primary = (LocalDateTime) this.$primary;
                    LocalDateTime secondary = (LocalDateTime) this.$secondary;
                    LandalioScreensKt.LocationSection((Modifier) this.$subject, (LandalioLocation) this.$payload, primary, secondary, composer, changed);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Composer composer = (Composer) o;
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    // Variant 9 passes $primary first and $subject second, mirroring its typed
                    // constructor's parameter order, so the four callbacks reach ControlButtonRow
                    // in the order they were given.
                    PelveVoComposables.ControlButtonRow((Function0) this.$primary, (Function0) this.$subject, (Function0) this.$payload, (Function0) this.$secondary, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    // Any variant outside 0 to 9 runs this branch, which expects a MapPresenter, a
                    // BottomSheetBehavior, a Function0 and a Function1 in the four slots.
                    ComposableUtils.MapBottomSheet((MapPresenter) this.$subject, (BottomSheetBehavior) this.$payload, (Function0) this.$primary, (Function1) this.$secondary, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Typed constructor for variant 4; the four arguments go straight to the slots that branch
     * reads, with $payload holding the second Function0.
     */
    public DialogRenderer(InspectionPhotoViewModel subject, Function0 primary, Function1 secondary, Function0 payload, int changed) {
        $variant = 4;
        this.$subject = subject;
        this.$primary = primary;
        this.$secondary = secondary;
        this.$payload = payload;
        this.$$changed = changed;
    }

    /**
     * Generic constructor that takes the variant last: the third argument is stored in $primary
     * and the fourth in $secondary. Java picks the next overload instead whenever the fourth
     * argument's static type is Function0, which reverses where the third and fourth arguments
     * land.
     */
    public DialogRenderer(Object obj, Object obj2, Object obj3, Object obj4, int i, int i10) {
        $variant = i10;
        $subject = obj;
        $payload = obj2;
        $primary = obj3;
        $secondary = obj4;
        $$changed = i;
    }

    /**
     * Chosen when the fourth argument is statically a Function0: that callback goes to $primary
     * and the third argument to $secondary, the layout variants 3, 5 and 7 can use.
     */
    public DialogRenderer(Object obj, Object obj2, Object obj3, Function0 function0, int i, int i10) {
        $variant = i10;
        $subject = obj;
        $payload = obj2;
        $secondary = obj3;
        $primary = function0;
        $$changed = i;
    }

    public DialogRenderer(List payload, List primary, Function1 secondary, Modifier subject, int changed) {
        $variant = 2;
        this.$payload = payload;
        this.$primary = primary;
        this.$secondary = secondary;
        this.$subject = subject;
        this.$$changed = changed;
    }

    public DialogRenderer(Function0 primary, Function0 subject, Function0 payload, Function0 secondary, int changed) {
        $variant = 9;
        this.$primary = primary;
        this.$subject = subject;
        this.$payload = payload;
        this.$secondary = secondary;
        this.$$changed = changed;
    }
}
