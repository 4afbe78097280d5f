/*
 * Coroutine body that reports a failed reconnect attempt. It logs the exception with its message
 * prefixed, clears the connection's reconnecting flag, then passes the stored Bundle and exception
 * to notifyFailure. create carries all three captured values into a new instance for the given
 * continuation. invoke builds that instance and runs it at once with Unit. The body does not
 * suspend and returns Unit.
 */
package app.mqtt;

import android.os.Bundle;

import app.compose.StringFormatter;

import continuation.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import logging.Logger2;
import logging.Logger3;

import org.eclipse.paho.client.mqttv3.MqttException;

import result.ResultKt;

import scope.CoroutineScope;

import suspension.Continuation2;

public final class ReconnectFailureCoroutine extends SuspendLambda implements Function2 {
    public final MqttException exception;
    public final MqttConnection client;
    /**
     * Handed unchanged to notifyFailure as its first argument.
     */
    public final Bundle extras;

    public ReconnectFailureCoroutine(MqttException mqttException, MqttConnection mqttConnection, Bundle bundle, Continuation2 continuation2) {
        super(2, continuation2);
        this.exception = mqttException;
        this.client = mqttConnection;
        this.extras = bundle;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        MqttConnection mqttConnection = this.client;
        Bundle bundle = this.extras;
        return new ReconnectFailureCoroutine(this.exception, mqttConnection, bundle, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReconnectFailureCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.checkResult(obj);
        Logger2 logger = Logger3.logger;
        MqttException mqttException = this.exception;
        logger.error(mqttException, StringFormatter.format("Exception occurred attempting to reconnect: ", mqttException.getMessage()));
        MqttConnection mqttConnection = this.client;
        // Cleared before notifyFailure, so anything reacting to the failure already sees the
        // connection as not reconnecting.
        mqttConnection.setReconnecting(false);
        mqttConnection.notifyFailure(this.extras, mqttException);
        return Unit.INSTANCE;
    }
}
