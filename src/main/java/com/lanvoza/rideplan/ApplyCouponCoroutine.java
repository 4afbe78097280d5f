/*
 * Runs a suspend block that, once a coupon selection result is present, starts saving the chosen
 * time plan with the chosen coupon through the rental plan view model. create copies the four
 * captured values into a fresh instance, invoke builds that instance and runs it at once, and
 * invokeSuspend does the work in one step without suspending. The save itself runs in a separate
 * job launched in the view model's scope, so it carries on after this block returns.
 */
package com.lanvoza.rideplan;

import androidx.lifecycle.ViewModelKt;

import com.lanvoza.components.CouponItemUiModel;
import com.lanvoza.model.domain.TimePlan;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import app.ui3.RentalPlanViewModel;
import app.ui3.TimePlanSaveContinuation;

public final class ApplyCouponCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RidePlansPaymentActivity.SelectCouponResult result;
    public final RentalPlanViewModel viewModel;
    public final TimePlan plan;
    public final CouponItemUiModel item;

    public ApplyCouponCoroutine(RidePlansPaymentActivity.SelectCouponResult result, RentalPlanViewModel viewModel,
            TimePlan plan, CouponItemUiModel item, Continuation continuation) {
        super(2, continuation);
        this.result = result;
        this.viewModel = viewModel;
        this.plan = plan;
        this.item = item;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TimePlan plan = this.plan;
        CouponItemUiModel item = this.item;
        return new ApplyCouponCoroutine(result, viewModel, plan, item, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyCouponCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming state is a failed Result, before any work starts.
        ResultKt.throwOnFailure(state);
        // A null result means no selection came back, so nothing is saved. When result is set,
        // plan must be non-null, or getId throws.
        if (result != null) {
            String planId = plan.getId();
            CouponItemUiModel item = this.item;
            // With no coupon item, the save still goes ahead with the plan id and a null coupon
            // id.
            String couponId = item != null ? item.id : null;
            RentalPlanViewModel viewModel = this.viewModel;
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new TimePlanSaveContinuation(viewModel, planId, couponId, null));
        }
        return Unit.INSTANCE;
    }
}
