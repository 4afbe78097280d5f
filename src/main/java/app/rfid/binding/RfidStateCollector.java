/*
 * Coroutine body that connects the view model's error stream to a Compose state holder. create
 * stores the coroutine scope on the new instance, and invokeSuspend reads it back. It wraps
 * errorReporter.errorFlow together with a ReplyNotFoundHandler bound to stateSink in a
 * RegistrationStepFlow, then passes that flow and the scope to FlowKt.r. It returns Unit without
 * suspending.
 */
package app.rfid.binding;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.FlowKt;

import app.session.RegistrationStepFlow;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RfidStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BindingRfidViewModel viewModel;
    /**
     * Handed to the ReplyNotFoundHandler; this class does not read or write it itself.
     */
    public final MutableState stateSink;

    public RfidStateCollector(BindingRfidViewModel viewModel, MutableState stateSink, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.stateSink = stateSink;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        RfidStateCollector collector = new RfidStateCollector(viewModel, stateSink, continuation);
        // invokeSuspend casts this field back to CoroutineScope, so the coroutine must start
        // through create, as invoke does; an instance from the constructor alone has a null scope.
        collector.scope = scope;
        return collector;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RfidStateCollector) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public Object scope;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        CoroutineScope scope = (CoroutineScope) this.scope;
        ReadonlySharedFlow errorFlow = viewModel.errorReporter.errorFlow;
        ReplyNotFoundHandler handler = new ReplyNotFoundHandler(stateSink, null);
        RegistrationStepFlow flow = new RegistrationStepFlow(errorFlow, handler, 6);

        FlowKt.r(flow, scope);

        // Nothing here suspends, so invokeSuspend never returns COROUTINE_SUSPENDED.
        return Unit.INSTANCE;
    }
}
