/*
 * Reacts to a coupon being picked by launching a save of the current time plan with that coupon's
 * id in the view model's scope. create stores the received coupon on a fresh instance, and
 * invokeSuspend reads it back from there.
 */
package app.ui3;

import androidx.lifecycle.ViewModelKt;

import com.lanvoza.components.CouponItemUiModel;

import scope.CoroutineLauncher;

import result.ResultKt;

import coroutine.core.CoroutineState;

import continuation.Continuation2;

import suspending.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CouponSelectedCollector extends SuspendLambda implements Function2 {
    public Object coupon;
    public final RentalPlanViewModel viewModel;

    public CouponSelectedCollector(RentalPlanViewModel viewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation2 create(Object coupon, Continuation2 continuation) {
        CouponSelectedCollector collector = new CouponSelectedCollector(this.viewModel, continuation);
        collector.coupon = coupon;
        return collector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CouponSelectedCollector) create((CouponItemUiModel) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p1);
        CouponItemUiModel cip = (CouponItemUiModel) this.coupon;
        RentalPlanViewModel viewModel = this.viewModel;
        String timePlanId = viewModel.timePlanId;
        // A null coupon is passed on as a null coupon id rather than failing.
        String couponId = cip != null ? cip.id : null;
        // The save runs as its own coroutine, so this body returns Unit without waiting for it to
        // finish.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new TimePlanSaveContinuation(viewModel, timePlanId, couponId, null), 3);
        return Unit.INSTANCE;
    }
}
