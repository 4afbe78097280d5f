/*
 * Wraps one deferred composable call as a Function2 that takes a composer and an Integer. A
 * constructor captures four values, a boolean, the change flags and a classId. invoke later
 * switches on classId to pick one of eight composable functions and casts the stored fields to
 * that function's parameter types. What subject, primary, secondary and tertiary hold depends
 * entirely on classId. A construction site and its case must therefore agree on the field layout,
 * or the casts in invoke throw ClassCastException. Every case ORs 1 into the stored flags, passes
 * them through Updater.updateChangedFlags and returns Unit.INSTANCE.
 */
package app.ui.components;

import android.net.Uri;
import android.os.Parcelable;

import app.analytics.AnalyticsComposables;
import app.compose.Composer;
import app.compose.Updater;
import app.core2.ComposableUtils;
import app.parking.ScooterScreens;
import app.photo.ReturnTourComposablesKt;
import app.photo.TourRentPhotoScreens;
import app.promotion.PromotionComposables;
import app.promotion.RedeemViewModel;
import app.landalio.filter.VehicleFilter;
import app.util.DialogButton;

import ui.Modifier;

import material.ButtonColors;

import button.ButtonElevation;

import com.lanvoza.model.domain.KeyPageInfo;
import com.lanvoza.model.domain.Scooter;
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;
import com.lanvoza.rideplan.RidePlanPaymentScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeActionAdapter implements Function2 {
    /**
     * Change flags given at construction; bit 1 is added to them on every invoke before they reach
     * the callee.
     */
    public final int $changed;
    /**
     * Passed as the single boolean argument of every callee, whatever that callee calls it
     * (enabled in case 0).
     */
    public final boolean $isLastStep;
    /**
     * Selects the branch in invoke: 0 to 6 pick specific callees, and every other value falls to
     * the default trackedButton call.
     */
    public final int classId;
    public final Object subject;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * General constructor: each value goes into the field of the same role, and the caller chooses
     * classId.
     */
    public ComposeActionAdapter(Object subject, boolean isLastStep, Object primary, Object secondary, Object tertiary, int changed, int classId) {
        this.classId = classId;
        this.subject = subject;
        this.$isLastStep = isLastStep;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.$changed = changed;
    }

    /**
     * Stores source in secondary and onClick in primary, the layout that cases 2 and 4 read back.
     * For example, classId 2 yields CarPhotoItem(subject as String, source as Uri, isLastStep,
     * onClick, onSecondaryClick).
     */
    public ComposeActionAdapter(Object subject, Parcelable source, boolean isLastStep, Function0 onClick, Function0 onSecondaryClick, int changed, int classId) {
        this.classId = classId;
        this.subject = subject;
        this.secondary = source;
        this.$isLastStep = isLastStep;
        this.primary = onClick;
        this.tertiary = onSecondaryClick;
        this.$changed = changed;
    }

    /**
     * Fixes classId to 0, so invoke calls DialogActionButton with the arguments in the order they
     * are given here.
     */
    public ComposeActionAdapter(Modifier modifier, Function0 onClick, boolean enabled, ButtonColors colors, ButtonElevation elevation, int changed) {
        this.classId = 0;
        this.subject = modifier;
        this.primary = onClick;
        this.$isLastStep = enabled;
        this.secondary = colors;
        this.tertiary = elevation;
        this.$changed = changed;
    }

    /**
     * Fixes classId to 5 and swaps roles: the filter goes into subject and onDismiss into primary.
     * Case 5 reads them back so that BottomSheetPanel receives onDismiss first and the filter
     * third.
     */
    public ComposeActionAdapter(Function0 onDismiss, boolean isLastStep, VehicleFilter filter, Function1 onChange, Function0 onConfirm, int changed) {
        this.classId = 5;
        this.primary = onDismiss;
        this.$isLastStep = isLastStep;
        this.subject = filter;
        this.secondary = onChange;
        this.tertiary = onConfirm;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        switch (this.classId) {
            case 0:
                // The second argument must be a non-null Integer; it is only cast and touched,
                // never used. The other cases do the same with getClass or intValue.
                Composer $composer = (Composer) composer;
                ((Integer) obj).getClass();
                DialogButton.DialogActionButton((Modifier) this.subject, (Function0) this.primary, this.$isLastStep, (ButtonColors) this.secondary, (ButtonElevation) this.tertiary, $composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) composer;
                ((Integer) obj).getClass();
                PromotionComposables.PromotionScreen((RedeemViewModel) this.subject, this.$isLastStep, (Function0) this.primary, (Function1) this.secondary, (Function0) this.tertiary, $composer2, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer $composer3 = (Composer) composer;
                ((Integer) obj).getClass();
                ReturnTourComposablesKt.CarPhotoItem((String) this.subject, (Uri) this.secondary, this.$isLastStep, (Function0) this.primary, (Function0) this.tertiary, $composer3, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer $composer4 = (Composer) composer;
                ((Integer) obj).intValue();
                // tertiary must hold a Function2 here, unlike the Function0 that most other cases
                // expect in that slot.
                TourRentPhotoScreens.TourRentPhotoScaffold((UploadTourRentPhotoRequest.TAKE) this.subject, this.$isLastStep, (Function0) this.primary, (Function0) this.secondary, (Function2) this.tertiary, $composer4, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 4:
                Composer $composer5 = (Composer) composer;
                ((Integer) obj).intValue();
                ScooterScreens.ScooterInfoCard((Scooter) this.subject, (KeyPageInfo) this.secondary, this.$isLastStep, (Function0) this.primary, (Function0) this.tertiary, $composer5, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 5:
                Composer $composer6 = (Composer) composer;
                ((Integer) obj).intValue();
                ComposableUtils.BottomSheetPanel((Function0) this.primary, this.$isLastStep, (VehicleFilter) this.subject, (Function1) this.secondary, (Function0) this.tertiary, $composer6, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 6:
                Composer $composer7 = (Composer) composer;
                ((Integer) obj).getClass();
                // Here primary, secondary and tertiary carry Strings rather than callbacks, so
                // this case can only be built with the general constructor.
                RidePlanPaymentScreensKt.PriceBreakdown((Modifier) this.subject, this.$isLastStep, (String) this.primary, (String) this.secondary, (String) this.tertiary, $composer7, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer $composer8 = (Composer) composer;
                ((Integer) obj).intValue();
                // Reached for classId 7 and for any other value outside 0 to 6, including
                // negatives.
                AnalyticsComposables.trackedButton((String) this.subject, this.$isLastStep, (Function0) this.primary, (Function0) this.secondary, (Function0) this.tertiary, $composer8, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
