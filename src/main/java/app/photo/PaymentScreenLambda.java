/*
 * Puts one of two composable calls behind a single Function2, picked by $primary: 0 forwards to
 * ReturnTourComposablesKt.UploadStageContent, and 1 to RidePlanPaymentScreensKt.PaymentScreen.
 * Each constructor fixes $primary and stores its arguments in shared Object- or Function-typed
 * fields. invoke casts them back to the types that constructor received, so what a field holds
 * depends on which constructor built the instance.
 */
package app.photo;

import app.ui3.RentalPlanViewModel;

import com.lanvoza.model.domain.TimePlan;
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;
import com.lanvoza.rideplan.RidePlanPaymentScreensKt;
import com.lanvoza.rideplan.RidePlansPaymentActivity;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaymentScreenLambda implements Function2 {
    public final int $primary;
    public final Object couponResult;
    public final int flags;
    public final Function0 onBack;
    public final Function0 onConfirm;
    public final kotlin.Function onPay;
    public final kotlin.Function onSelect;
    public final Object stage;
    public final Object timePlan;

    /**
     * Payment variant: $primary becomes 1 and the int parameter is kept as flags. The rental plan
     * view model goes into stage and the coupon result into couponResult.
     */
    public PaymentScreenLambda(RentalPlanViewModel rentalPlanViewModel, TimePlan timePlan, RidePlansPaymentActivity.SelectCouponResult selectCouponResult, Function0 function0, Function2 function2, Function0 function02, Function0 function03, int i) {
        this.$primary = 1;
        this.stage = rentalPlanViewModel;
        this.timePlan = timePlan;
        this.couponResult = selectCouponResult;
        this.onConfirm = function0;
        this.onSelect = function2;
        this.onBack = function02;
        this.onPay = function03;
        this.flags = i;
    }

    /**
     * Upload variant: $primary becomes 0. The two maps go into timePlan and couponResult, and the
     * two Function1 callbacks into onSelect and onPay.
     */
    public PaymentScreenLambda(Function0 function0, UploadTourRentPhotoRequest.STAGE stage, Map map, Map map2, Function1 function1, Function1 function12, Function0 function02, int i) {
        this.$primary = 0;
        this.onConfirm = function0;
        this.stage = stage;
        this.timePlan = map;
        this.couponResult = map2;
        this.onSelect = function1;
        this.onPay = function12;
        this.onBack = function02;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$primary) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // flags with bit 0 set is passed through a0 and handed on as the callee's last
                // argument. The second invoke argument is unboxed but otherwise unused.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.flags | 1);
                Function0 function0 = this.onConfirm;
                UploadTourRentPhotoRequest.STAGE stage = (UploadTourRentPhotoRequest.STAGE) this.stage;
                Map map = (Map) this.timePlan;
                Map map2 = (Map) this.couponResult;
                ReturnTourComposablesKt.UploadStageContent(function0, stage, map, map2, (Function1) this.onSelect, (Function1) this.onPay, this.onBack, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.flags | 1);
                Function0 function02 = this.onBack;
                Function0 function03 = (Function0) this.onPay;
                // Arguments go back in the payment constructor's order. onBack and onPay are
                // passed sixth and seventh, matching the sixth and seventh constructor parameters.
                RidePlanPaymentScreensKt.PaymentScreen((RentalPlanViewModel) this.stage, (TimePlan) this.timePlan, (RidePlansPaymentActivity.SelectCouponResult) this.couponResult, this.onConfirm, (Function2) this.onSelect, function02, function03, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
