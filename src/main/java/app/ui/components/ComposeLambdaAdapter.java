/*
 * Defers one of 22 composable calls behind a Function2 of composer and Integer. A constructor
 * captures three values, the change flags and classId, and invoke switches on classId to cast
 * those values and call the matching composable. The Integer argument is cast once before the
 * switch and otherwise ignored, so every case needs a non-null Integer. Whether a field holds a
 * Modifier, a callback or data depends on the case, so each construction site must use the field
 * layout its case reads. The stored flags get bit 1 ORed in and go through
 * Updater.updateChangedFlags before they are passed on.
 */
package app.ui.components;

import app.cards.CardComposables;
import app.cards.CardUiState;
import app.compose.Composer;
import app.compose.Updater;
import app.core2.PaddedContentComposables;
import app.core2.TourComposables;
import app.core2.VehicleFilterComponents;
import app.notice.NoticeItem;
import app.notice.NoticePage;
import app.parking.ScooterScreens;
import app.photo.PhotoGuideComposables;
import app.photo.PhotoUploadComposables;
import app.photo.TourRentPhotoScreens;
import app.photo.TourRentPhotoUiState;
import app.pricing.PricingPlanComposables;
import app.promotion.PromotionComposables;
import app.redeem.RedeemVehicleComposables;
import app.reservation.LandalioReservationComposables;
import app.state.SelectionUiState;
import app.tour.TourUiState;
import app.util.NoticeComposables;
import app.util.StateSelectorComposables;
import app.util.TextFieldComposables;

import ui.Modifier;

import runtime.ComposableLambda;

import foundation.ContentColor;

import java.time.LocalDateTime;

import com.lanvoza.model.domain.PricingPlan;
import com.lanvoza.model.domain.PromotionCheck;
import com.lanvoza.model.domain.LandalioReservationDetail;
import com.lanvoza.model.domain.landalio.LandalioLocation;
import com.lanvoza.model.domain.landalio.LandalioRedeemResult;
import com.lanvoza.model.domain.landalio.VehicleCategory;
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;
import com.lanvoza.rideplan.RidePlanPaymentScreensKt;
import com.lanvoza.rideplan.TimePlanPurchaseResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaAdapter implements Function2 {
    public final int $changed;
    public final int classId;
    /**
     * first, second and third are untyped slots; the casts in invoke decide their types case by
     * case.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Puts the Modifier into second, not first, because the Modifier cases (0, 2, 8, 12, 16, 19
     * and default) read it from second. For example, new ComposeLambdaAdapter(modifier, category,
     * onSelect, flags, 8) leads to VehicleCategoryCard(modifier, category, onSelect, ...).
     */
    public ComposeLambdaAdapter(Modifier modifier, Object first, Object third, int changed, int classId) {
        this.classId = classId;
        this.second = modifier;
        this.first = first;
        this.third = third;
        this.$changed = changed;
    }

    /**
     * Stores the three values in the order given. Use it when a case reads second as something
     * other than a Modifier, such as the end time in case 15.
     */
    public ComposeLambdaAdapter(Object first, Object second, Object third, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.classId) {
            case 0:
                // The Modifier stays in the middle position here, while the other Modifier cases
                // move it to the front of the call.
                ScrollbarComposables.Scrollbar((PagerLayoutMeasure) this.first, (Modifier) this.second, (ScrollbarStyle) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 1:
                TextFieldComposables.TextFieldRow((String) this.first, (Function0) this.second, (Function1) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 2:
                // The Modifier from second is passed before the data from first, so the callee's
                // argument order differs from the field order.
                CardComposables.Card((Modifier) this.second, (CardUiState) this.first, (Function1) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 3:
                StateSelectorComposables.StateSelector((SelectionUiState) this.first, (Function1) this.second, (Function0) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 4:
                RedeemVehicleComposables.RedeemedVehicleCard((LandalioRedeemResult.Vehicle) this.first, (Function0) this.second, (Function0) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 5:
                NoticeComposables.NoticeContent((NoticeItem) this.first, (Function2) this.second, (Function0) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 6:
                NoticeComposables.NoticeScreen((NoticePage) this.first, (Function2) this.second, (Function0) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 7:
                PromotionComposables.PromotionCheckDialog((PromotionCheck) this.first, (Function0) this.second, (Function0) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 8:
                VehicleFilterComponents.VehicleCategoryCard((Modifier) this.second, (VehicleCategory) this.first, (Function1) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 9:
                PhotoUploadComposables.PhotoUploadActions((TourRentPhotoUiState) this.first, (Function0) this.second, (Function0) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 10:
                PhotoGuideComposables.PhotoGuide((String) this.first, (String) this.second, (Function0) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 11:
                // third must be an UploadTourRentPhotoRequest.TAKE, passed last after the state
                // and the callback.
                TourRentPhotoScreens.TourRentPhotoStep((TourRentPhotoUiState) this.first, (Function0) this.second, (UploadTourRentPhotoRequest.TAKE) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 12:
                // Both first and third must be Function0 values; the Modifier again comes from
                // second and is passed first.
                ScooterScreens.ScooterActions((Modifier) this.second, (Function0) this.first, (Function0) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 13:
                LandalioReservationComposables.ReservationDetail((LandalioReservationDetail) this.first, (Function0) this.second, (Function0) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 14:
                // first is cast to a raw List, so its element type is not checked at this point.
                LandalioReservationComposables.ReservationOptions((List) this.first, (Function1) this.second, (Function0) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 15:
                // All three slots carry data and none a callback: the two times come from first
                // and second, the location from third.
                LandalioReservationComposables.RentalPeriodSummary((LocalDateTime) this.first, (LocalDateTime) this.second, (LandalioLocation) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 16:
                // Unlike case 15, the two times sit in first and third, because second holds the
                // Modifier.
                LandalioReservationComposables.RentalPeriod((Modifier) this.second, (LocalDateTime) this.first, (LocalDateTime) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 17:
                TourComposables.TourSection((TourUiState) this.first, (Function1) this.second, (Function0) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 18:
                PricingPlanComposables.PricingPlanSelector((PricingPlan) this.first, (List) this.second, (Function1) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 19:
                // third must be a ComposableLambda; first is cast to ContentColor.
                PaddedContentComposables.PaddedContent((Modifier) this.second, (ContentColor) this.first, (ComposableLambda) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 20:
                // The two callbacks come first and the purchase result last, the reverse of most
                // cases, which keep data in first.
                RidePlanPaymentScreensKt.PurchaseResultDialog((Function0) this.first, (Function0) this.second, (TimePlanPurchaseResult) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                // Reached for classId 21 and for any other value outside 0 to 20. It reads a
                // Modifier from second and a String from first.
                RidePlanPaymentScreensKt.PlanTitle((Modifier) this.second, (String) this.first, (Function0) this.third, composer, Updater.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
