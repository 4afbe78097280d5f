/*
 * Coroutine body that subscribes a connection's topic again through the client service's
 * subscriptions. create rebuilds the coroutine around the same connection for a new continuation.
 * invoke runs it straight away with Unit. The body never suspends and returns Unit.
 */
package app.mqtt;

import continuation.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import scope.CoroutineScope;

import suspension.Continuation2;

public final class ResubscribeCoroutine extends SuspendLambda implements Function2 {
    public final MqttConnection owner;

    public ResubscribeCoroutine(MqttConnection mqttConnection, Continuation2 continuation2) {
        super(2, continuation2);
        this.owner = mqttConnection;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        MqttConnection mqttConnection = this.owner;
        return new ResubscribeCoroutine(mqttConnection, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResubscribeCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.checkResult(obj);
        MqttConnection mqttConnection = this.owner;
        // topic is read when the body runs, not when the coroutine is created, so any topic set in
        // between is the one subscribed.
        mqttConnection.client.getService().getSubscriptions().subscribe(mqttConnection.topic);
        return Unit.INSTANCE;
    }
}
