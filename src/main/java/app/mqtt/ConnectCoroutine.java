/*
 * Coroutine body started for a MqttClientWrapper. It prepares the client, then schedules a
 * reconnect if the wrapper's connected flag is still false. create copies the owner into a new
 * instance bound to the given continuation. invoke builds that instance and runs it at once with
 * Unit. The body never suspends and always finishes with Unit.
 */
package app.mqtt;

import continuation.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import scope.CoroutineScope;

import suspension.Continuation2;

public final class ConnectCoroutine extends SuspendLambda implements Function2 {
    public final MqttClientWrapper owner;

    public ConnectCoroutine(MqttClientWrapper mqttClientWrapper, Continuation2 continuation2) {
        super(2, continuation2);
        this.owner = mqttClientWrapper;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ConnectCoroutine(this.owner, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.checkResult(obj);
        MqttClientWrapper.prepareClient(this.owner);
        MqttClientWrapper mqttClientWrapper = this.owner;
        // The flag is read after prepareClient, so a connection made during preparation skips the
        // reconnect.
        if (!mqttClientWrapper.connected.get()) {
            MqttClientWrapper.scheduleReconnect(mqttClientWrapper);
        }
        return Unit.INSTANCE;
    }
}
