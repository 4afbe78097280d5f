/*
 * Coroutine body that, given a CoroutineScope, wires the view model's plan flow to a
 * LandalioStateCollector bound to the listener. invoke creates a fresh instance with the scope in
 * value and runs it at once. invokeSuspend wraps planFlow in a RegistrationStepFlow together with
 * the collector, then hands that flow and the scope to FlowKt.r. It returns Unit without
 * suspending.
 */
package app.pelvevo;

import app.session.RegistrationStepFlow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LandalioCollectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Source of landalioSource.planFlow, read once per run.
     */
    public final LandalioViewModel $viewModel;
    /**
     * Passed on to the collector, which drops errors when it is null.
     */
    public final VehiclePanelHolder $listener;
    public Object value;

    public LandalioCollectCoroutine(LandalioViewModel landalioViewModel, VehiclePanelHolder vehiclePanelHolder, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = landalioViewModel;
        this.$listener = vehiclePanelHolder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons t$iv = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // Set by create; the cast fails if invoke was given something other than a CoroutineScope.
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        kotlinx.coroutines.flow.SharedFlow planFlow = this.$viewModel.landalioSource.planFlow;
        // Created with no continuation; the listener is its only captured state.
        LandalioStateCollector p = new LandalioStateCollector(this.$listener, null);
        // The third argument, 6, is passed unchanged to RegistrationStepFlow.
        kotlinx.coroutines.flow.FlowKt.r(new RegistrationStepFlow(planFlow, p, 6), coroutineScope);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        LandalioCollectCoroutine landalioCollectCoroutine = new LandalioCollectCoroutine(this.$viewModel, this.$listener, continuation);
        landalioCollectCoroutine.value = object;
        return landalioCollectCoroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((LandalioCollectCoroutine) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }
}
