/*
 * Coroutine body that connects viewModel.flows.flowB to a Function1 callback. invokeSuspend passes
 * that flow and the owner's Lifecycle to ViewModelKt.g and wraps the result in a
 * FlowCollectorLauncher. That is combined with a BooleanFlowForwarderC around the callback in a
 * RegistrationStepFlow, which goes, with the scope ViewModelKt.j gives for the owner, to
 * StateFlowFactory.launchIn.
 */
package app.parking;

import app.flow.FlowCollectorLauncher;
import app.flow.StateFlowFactory;

import app.mqtt2.MqttViewModel;

import app.session.RegistrationStepFlow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleCollectorH extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MqttViewModel viewModel;
    public final LifecycleOwner lifecycleOwner;
    public final Function1 callback;

    public LifecycleCollectorH(MqttViewModel viewModel, LifecycleOwner lifecycleOwner, Function1 callback, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope passed in is dropped; the new instance carries over viewModel, lifecycleOwner
        // and callback unchanged.
        return new LifecycleCollectorH(this.viewModel, this.lifecycleOwner, this.callback, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // The cast to CoroutineScope throws ClassCastException for any other type before work
        // begins.
        return ((LifecycleCollectorH) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows only for a failed Result; invoke supplies Unit.
        ResultKt.throwOnFailure(result);
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        // invokeSuspend does not wait on the flow; it returns Unit once launchIn has been called.
        StateFlowFactory.launchIn(new RegistrationStepFlow(new FlowCollectorLauncher(ViewModelKt.g(this.viewModel.flows.flowB, lifecycleOwner.getLifecycle()), 0), new BooleanFlowForwarderC(this.callback, null), 6), ViewModelKt.j(lifecycleOwner));
        return Unit.INSTANCE;
    }
}
