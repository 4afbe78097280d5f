/*
 * When run, starts collecting the rental plan repository's flow and feeds each emitted value to a
 * collector. The collector is given the progress and error UI states, the context, the view model
 * and the dismiss callback. create copies the captured values into a new instance and stores the
 * coroutine scope it receives, invoke runs that instance at once, and invokeSuspend launches the
 * collection in that scope and returns without suspending.
 */
package com.lanvoza.rideplan;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import flows.FlowOperator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import viewmodel.PlanResultCollector;
import app.ui3.RentalPlanViewModel;

public final class PaymentLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only in create, and read by invokeSuspend as the CoroutineScope to launch into. An
     * instance that never went through create would pass a null scope.
     */
    public Object scope;
    public final RentalPlanViewModel viewModel;
    public final Function0 onDismiss;
    public final Context context;
    public final MutableState plansProgress;
    public final MutableState plansError;

    /**
     * The parameter order differs from the field order: context follows the two states, and the
     * continuation comes before onDismiss.
     */
    public PaymentLoadCoroutine(MutableState plansProgress, MutableState plansError, Context context,
            RentalPlanViewModel viewModel, Continuation continuation, Function0 onDismiss) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
        this.context = context;
        this.plansProgress = plansProgress;
        this.plansError = plansError;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        MutableState plansProgress = this.plansProgress;
        MutableState plansError = this.plansError;
        RentalPlanViewModel viewModel = this.viewModel;
        Function0 onDismiss = this.onDismiss;
        PaymentLoadCoroutine paymentLoadCoroutine = new PaymentLoadCoroutine(plansProgress, plansError, context,
                viewModel, continuation, onDismiss);
        paymentLoadCoroutine.scope = scope;
        return paymentLoadCoroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PaymentLoadCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(state);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        RentalPlanViewModel viewModel = this.viewModel;
        // The flow is read from the view model's repository on each run, so a rerun collects
        // whatever flow the repository holds at that moment.
        Flow flow = viewModel.repository.flow;
        MutableState plansError = this.plansError;
        MutableState plansProgress = this.plansProgress;
        Function0 onDismiss = this.onDismiss;
        Context context = this.context;
        // launchIn starts the collection as a child job of the scope and does not wait for it. The
        // returned job is not kept, so collection ends only with the scope or when the flow
        // completes.
        PlanResultCollector collector = new PlanResultCollector(plansProgress, plansError, context, viewModel, null,
                onDismiss);
        // Hands every emitted value to the collector for as long as the scope lives.
        FlowKt.launchIn(new FlowOperator(flow, collector, 6), coroutineScope);
        return Unit.INSTANCE;
    }
}
