/*
 * Coroutine body that subscribes a connection's current topic through the client service's
 * subscriptions. create returns a new instance bound to the same connection and the given
 * continuation. invoke creates one and runs it directly with Unit. It completes without suspending
 * and returns Unit.
 */
package app.mqtt;

import continuation.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import result.ResultKt;

import scope.CoroutineScope;

import suspension.Continuation2;

public final class SyncSubscriptionCoroutine extends SuspendLambda implements Function2 {
    public final MqttConnection owner;

    public SyncSubscriptionCoroutine(MqttConnection mqttConnection, Continuation2 continuation2) {
        super(2, continuation2);
        this.owner = mqttConnection;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        MqttConnection mqttConnection = this.owner;
        return new SyncSubscriptionCoroutine(mqttConnection, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncSubscriptionCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.checkResult(obj);
        MqttConnection mqttConnection = this.owner;
        // The topic is taken from the connection when this line runs, so a later topic change
        // needs another run to take effect.
        mqttConnection.client.getService().getSubscriptions().subscribe(mqttConnection.topic);
        return Unit.INSTANCE;
    }
}
