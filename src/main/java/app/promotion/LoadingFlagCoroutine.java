/*
 * Suspend lambda that receives an AppEvent and sets the captured Compose MutableState to true. It
 * never suspends and never sets the flag back to false, so once any event arrives the flag stays
 * raised. ObserveStateCoroutine uses it as the per-element action when it collects the event flow.
 */
package app.promotion;

import app.event.AppEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingFlagCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState $state;

    public LoadingFlagCoroutine(androidx.compose.runtime.MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$state = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadingFlagCoroutine(this.$state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy bound to the given continuation through create and runs it
        // at once; only the event's arrival matters, not its content.
        return ((LoadingFlagCoroutine) create((AppEvent) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        this.$state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
