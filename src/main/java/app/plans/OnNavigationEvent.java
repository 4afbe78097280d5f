/*
 * Coroutine body that shows each ErrorUiState it receives as a toast on the fragment. create
 * copies the fragment reference and stores the incoming value in event. invoke casts the value to
 * ErrorUiState, builds a fresh instance and runs it at once, so each emission gets its own
 * instance.
 */
package app.plans;

import app.di.ErrorUiState;
import app.support2.UiUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class OnNavigationEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final WemoPassFragment fragment;

    public OnNavigationEvent(WemoPassFragment wemoPassFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = wemoPassFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        OnNavigationEvent onNavigationEvent = new OnNavigationEvent(this.fragment, continuation);
        onNavigationEvent.event = value;
        return onNavigationEvent;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((OnNavigationEvent) create((ErrorUiState) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure. The body has no suspension point, so
        // it always finishes by returning Unit.
        ResultKt.throwOnFailure(result);
        String errorMessage = ((ErrorUiState) this.event).errorMessage;
        // The toast text is the errorMessage field of the received state, read just before this
        // call.
        UiUtils.INSTANCE.showToast(this.fragment, errorMessage);
        return unit;
    }
}
