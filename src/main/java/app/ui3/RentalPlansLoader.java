/*
 * Start-up body for the rental plans screen, run in a coroutine scope. It asks the view model to
 * load plans and logs the page-display event. It then starts collecting the view model's error
 * flow in that same scope, showing each error as a toast through OpenUrlSuspend. create stores the
 * scope in event, and invokeSuspend finishes without suspending while the collection carries on in
 * its own job.
 */
package app.ui3;

import android.content.Context;

import app.data.Dispatcher;

import app.session.RegistrationStepFlow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class RentalPlansLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final RidePlansViewModel viewModel;
    public final Context context;

    public RentalPlansLoader(RidePlansViewModel viewModel, Context context, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RentalPlansLoader loader = new RentalPlansLoader(this.viewModel, this.context, continuation);
        loader.event = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((RentalPlansLoader) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // event holds the scope passed to invoke, so the error collection launched below is
        // cancelled together with that scope.
        CoroutineScope scope = (CoroutineScope) this.event;
        RidePlansViewModel viewModel = this.viewModel;

        viewModel.loadPlans();

        Dispatcher.logEventDefault(viewModel.analyticsTracker.tracker, "rental_plans_page_display", null, 6);

        // Shows every error reported by the view model while the scope is active.
        SharedFlow errorFlow = viewModel.errorReporter.errorFlow;
        // The null continuation makes this instance a template. Each error gets its own copy
        // through create.
        OpenUrlSuspend openUrlSuspend = new OpenUrlSuspend(this.context, null);
        RegistrationStepFlow logging = new RegistrationStepFlow(errorFlow, openUrlSuspend, 6);

        FlowKt.launchIn(logging, scope);

        return Unit.INSTANCE;
    }
}
