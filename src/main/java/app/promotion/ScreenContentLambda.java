/*
 * Stores the arguments of one of ten composable calls and replays that call when invoked with a
 * Composer. Tags 0 through 8 each call a different screen component, and any other tag calls the
 * overlapped coupon prompt. Five Object slots hold the call's arguments and changed keeps the
 * caller's flags. Each invoke casts the slots back to its target's parameter types and passes
 * changed, with bit 0 set, through RecomposeScopeImplKt.a0. The slots are not always filled in
 * order, so each constructor and its branch must agree on where every argument lives.
 */
package app.promotion;

import app.core2.CouponComposables;
import app.coupon.OverlappedCouponPromptUiState;
import app.coupon.prompt.OverlappedCouponPromptKt;
import app.map.MapPresenter;
import app.map.LandalioComposables;
import app.parkinglot.InsuranceListener;
import app.parkinglot.PlanChangedListener;
import app.parkinglot.ScooterListener;
import app.parkinglot.SearchMarker;
import app.photo.LandalioLocationComposables;
import app.photo.ReturnTourComposablesKt;
import app.scooter.ui.ScooterScreenComponents;
import app.ui3.TimePlanViewModel;
import com.lanvoza.components.CouponItemUiModel;
import com.lanvoza.model.domain.landalio.LandalioLocation;
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;
import java.time.LocalDateTime;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {

    /**
     * Selects the target composable. The dedicated constructors fix 8 and 9, and any value of 9 or
     * more reaches the default branch.
     */
    public final int $tag;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * The caller's changed flags. Bit 0 is forced on at every replay, so a stored 4 is passed as 5
     * into a0.
     */
    public final int changed;

    /**
     * Generic form: the five arguments fill first through fifth in order, and the flags come
     * before the tag. Tags 0, 1, 4, 5 and 6 read their slots in exactly this order.
     */
    public ScreenContentLambda(int i, int i10, Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        this.$tag = i10;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch ($tag) {
            case 0: {
                // The Integer argument is only cast, which throws on null; its value is not used,
                // because the stored changed replaces it.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int iA0 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed | 1);
                PromotionStatus promotionStatus = (PromotionStatus) fourth;
                Function1 function1 = (Function1) fifth;
                PromotionComposables.PromotionEntryList((androidx.compose.ui.Modifier) first, (androidx.compose.foundation.layout.PaddingValues) second, (androidx.paging.compose.LazyPagingItems) third, promotionStatus, function1, composer, iA0);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int iA02 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed | 1);
                Function0 function0 = (Function0) fourth;
                Function0 function02 = (Function0) fifth;
                LandalioComposables.DateRangePicker((androidx.compose.ui.Modifier) first, (LocalDateTime) second, (LocalDateTime) third, function0, function02, composer2, iA02);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int iA03 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed | 1);
                // Reads fifth before fourth, matching the last constructor, which stores its
                // Function1 in fifth. An instance built there with tag 2 from (a, b, c, f1, f0)
                // therefore calls LandalioContent with (a, b, c, f1, f0).
                LandalioComposables.LandalioContent((MapPresenter) first, (Function0) second, (Function0) third, (Function1) fifth, (Function1) fourth, composer3, iA03);
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int iA04 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed | 1);
                // Same slot order as tag 2: the fifth slot becomes the fourth argument of
                // StageListContent.
                ReturnTourComposablesKt.StageListContent((UploadTourRentPhotoRequest.STAGE) first, (Map) second, (Map) third, (Function1) fifth,
                        (Function1) fourth, composer4, iA04);
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int iA05 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed | 1);
                // Unlike tags 2 and 3, this tag reads all five slots in order, which matches the
                // generic constructor.
                LandalioLocationComposables.LocationsWithHours((LandalioLocation) first, (LandalioLocation) second, (LocalDateTime) third, (LocalDateTime) fourth,
                        (Function1) fifth, composer5, iA05);
                return Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int iA06 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed | 1);
                SearchMarker searchMarker = (SearchMarker) fourth;
                Function1 function13 = (Function1) fifth;
                // Tags 5 and 6 share the first four argument types and differ only in the last
                // one: a Function1 for the rent screen and a PlanChangedListener for the status
                // screen.
                ScooterScreenComponents.showScooterRentScreen((MapPresenter) first, (ScooterListener) second, (InsuranceListener) third, searchMarker, function13, composer6, iA06);
                return Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int iA07 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed | 1);
                SearchMarker searchMarker2 = (SearchMarker) fourth;
                PlanChangedListener planChangedListener = (PlanChangedListener) fifth;
                ScooterScreenComponents.showRentalStatusScreen((MapPresenter) first, (ScooterListener) second, (InsuranceListener) third, searchMarker2, planChangedListener, composer7, iA07);
                return Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int iA08 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed | 1);
                Function1 function14 = (Function1) fifth;
                Function0 function03 = (Function0) fourth;
                // Called with fifth before fourth, the order in which the last constructor takes
                // its Function1 and Function.
                CouponComposables.CouponItem((CouponItemUiModel) first, (TimePlanViewModel) second, (Function0) third, function14, function03, composer8, iA08);
                return Unit.INSTANCE;
            }
            case 8: {
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int iA09 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed | 1);
                // The paged variant reads third before second. Its dedicated constructor stores
                // the paging items in third and the first Function0 in second, so the call
                // receives its arguments in constructor order.
                CouponComposables.CouponItemPaged((CouponItemUiModel) first, (androidx.paging.compose.LazyPagingItems) third, (Function0) second, (Function1) fifth, (Function0) fourth, composer9,
                        iA09);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int iA010 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed | 1);
                // Reached for tag 9 and any higher tag. The call order first, fifth, second,
                // third, fourth undoes the tag 9 constructor's placement.
                OverlappedCouponPromptKt.OverlappedCouponPrompt((OverlappedCouponPromptUiState) first, (Function1) fifth, (Function0) second, (Function0) third, (Function0) fourth, composer10, iA010);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes tag 8 and puts the paging items in third and the first Function0 in second, where the
     * paged branch reads them back.
     */
    public ScreenContentLambda(CouponItemUiModel couponItemUiModel, androidx.paging.compose.LazyPagingItems pagingItems, Function0 function0, Function1 function1, Function0 function02, int i) {
        this.$tag = 8;
        this.first = couponItemUiModel;
        this.third = pagingItems;
        this.second = function0;
        this.fifth = function1;
        this.fourth = function02;
        this.changed = i;
    }

    /**
     * Fixes tag 9 and puts the Function1 in fifth and the three Function0 values in second, third
     * and fourth.
     */
    public ScreenContentLambda(OverlappedCouponPromptUiState overlappedCouponPromptUiState, Function1 function1, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.$tag = 9;
        this.first = overlappedCouponPromptUiState;
        this.fifth = function1;
        this.second = function0;
        this.third = function02;
        this.fourth = function03;
        this.changed = i;
    }

    /**
     * Tag-taking form whose Function1 goes in fifth and whose last Function goes in fourth; the
     * branches for tags 2, 3 and 7 read fifth before fourth to match.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, Function1 function1, kotlin.Function function, int i, int i10) {
        this.$tag = i10;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fifth = function1;
        this.fourth = function;
        this.changed = i;
    }
}
