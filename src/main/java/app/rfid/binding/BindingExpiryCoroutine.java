/*
 * Coroutine body that starts an RFID binding on the view model with a deadline thirty seconds from
 * the moment it runs. invoke builds a fresh instance through create and runs invokeSuspend at
 * once, which does its work without suspending and returns Unit.
 */
package app.rfid.binding;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.time.Instant;

public final class BindingExpiryCoroutine
    extends SuspendLambda
    implements Function2<Object, Object, Object>
{
    public final BindingRfidViewModel viewModel;

    public BindingExpiryCoroutine(BindingRfidViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    /**
     * The first argument is ignored; each copy carries only the view model and the new
     * continuation.
     */
    public final Continuation create(Object result, Continuation continuation) {
        return new BindingExpiryCoroutine(viewModel, continuation);
    }

    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BindingExpiryCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        
        // If now is epoch second 1000, the deadline is second 1030; startBinding uses it only when
        // no stored request is still live.
        Instant expiryTime = Instant.now().plusSeconds(30L);
        viewModel.startBinding(expiryTime);
        
        return Unit.INSTANCE;
    }
}
