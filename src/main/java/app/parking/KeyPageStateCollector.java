/*
 * Runs as a coroutine body that reads the current MqttViewModel from presenterState. If one is
 * present, it launches six child coroutines in the given scope, each pairing the model and the
 * lifecycle owner with one of the six callbacks. create copies the captured values into a fresh
 * instance and stores the scope in scopeValue, and invoke chains create with invokeSuspend. The
 * scope therefore has to go through create before invokeSuspend reads it. The body returns Unit
 * without suspending, leaving the launched children running under the scope.
 */
package app.parking;

import app.mqtt2.MqttViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KeyPageStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the scope passed to invoke; invokeSuspend casts it to CoroutineScope, so a
     * value of another type fails there with ClassCastException.
     */
    public Object scopeValue;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    /**
     * Read once per run, so a later change to this state does not launch anything more from this
     * instance.
     */
    public final androidx.compose.runtime.MutableState presenterState;
    /**
     * The six callbacks map, in order, to collectors B, A, H, I, L and M. firstAction goes to
     * LifecycleCollectorB, not LifecycleCollectorA.
     */
    public final Function1 firstAction;
    public final Function1 secondAction;
    public final Function1 thirdAction;
    public final Function1 fourthAction;
    public final Function1 fifthAction;
    public final Function1 sixthAction;

    public KeyPageStateCollector(androidx.compose.runtime.MutableState presenterState, androidx.lifecycle.LifecycleOwner lifecycleOwner, Function1 firstAction, Function1 secondAction, Function1 thirdAction, Function1 fourthAction, Function1 fifthAction, Function1 sixthAction, kotlin.coroutines.Continuation continuation) {
        // The arity of 2 matches the (scope, continuation) pair handled by invoke.
        super(2, continuation);
        this.presenterState = presenterState;
        this.lifecycleOwner = lifecycleOwner;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        androidx.compose.runtime.MutableState registry = this.presenterState;
        Function1 fifthAction = this.fifthAction;
        Function1 sixthAction = this.sixthAction;
        // Every captured value is passed through unchanged and only the continuation is new, so
        // each start gets its own instance with its own scopeValue.
        KeyPageStateCollector keyPageStateCollector = new KeyPageStateCollector(registry, lifecycleOwner, firstAction, secondAction, thirdAction, fourthAction, fifthAction, sixthAction, continuation);
        keyPageStateCollector.scopeValue = scope;
        return keyPageStateCollector;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast to CoroutineScope before create, and invokeSuspend runs with Unit as
        // the resume value.
        return ((KeyPageStateCollector) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any state is read or any child is
        // launched.
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) scopeValue;
        MqttViewModel mqttViewModel = (MqttViewModel) presenterState.getValue();
        // With a null model, no collector starts; a value set later needs a new run of this body
        // to take effect.
        if (mqttViewModel != null) {
            // One collector per callback, each launched in the current scope
            androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
            Function1 firstAction = this.firstAction;
            Function1 secondAction = this.secondAction;
            // EmptyCoroutineContext adds nothing to the scope's context, and
            // CoroutineStart.DEFAULT schedules each child right away. None of the six launches
            // waits for another, so their order here is only the order in which they are launched.
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LifecycleCollectorB(mqttViewModel, lifecycleOwner, firstAction, null));
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LifecycleCollectorA(mqttViewModel, lifecycleOwner, secondAction, null));
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LifecycleCollectorH(mqttViewModel, lifecycleOwner, this.thirdAction, null));
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LifecycleCollectorI(mqttViewModel, lifecycleOwner, this.fourthAction, null));
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LifecycleCollectorL(mqttViewModel, lifecycleOwner, this.fifthAction, null));
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LifecycleCollectorM(mqttViewModel, lifecycleOwner, this.sixthAction, null));
        }
        return Unit.INSTANCE;
    }
}
