/*
 * Suspend lambda run in a coroutine scope that wires the view model's event bus to a Compose flag.
 * create stores the scope in value, and invokeSuspend reads it back. It then wraps the bus's
 * shared flow in an OnEachFlow whose action is a LoadingFlagCoroutine over the same MutableState,
 * and hands that flow with the scope to FlowKt.r. It returns Unit right away rather than waiting
 * for events.
 */
package app.promotion;

import app.flow.OnEachFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ObserveStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the receiver passed to create, here the CoroutineScope. create sets it before
     * invokeSuspend reads it.
     */
    public Object value;
    public final PromotionViewModel this$0;
    public final androidx.compose.runtime.MutableState $state;

    public ObserveStateCoroutine(PromotionViewModel promotionViewModel, androidx.compose.runtime.MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = promotionViewModel;
        this.$state = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ObserveStateCoroutine observeStateCoroutine = new ObserveStateCoroutine(this.this$0, this.$state, continuation);
        observeStateCoroutine.value = obj;
        return observeStateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every invocation goes through create, so each run gets its own instance with its own
        // scope.
        return ((ObserveStateCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.value;
        kotlinx.coroutines.flow.SharedFlow events = this.this$0.eventBus.events;
        LoadingFlagCoroutine onEvent = new LoadingFlagCoroutine(this.$state, null);
        // Every event sets the state flag; collection runs in the given scope
        kotlinx.coroutines.flow.FlowKt.r(new OnEachFlow(events, onEvent, 6), coroutineScope);
        return Unit.INSTANCE;
    }
}
