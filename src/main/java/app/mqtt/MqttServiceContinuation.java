/*
 * Resumption frame for MqttService. invokeSuspend stores the resumed value, sets the top bit of
 * labelBits and calls the service's c with a null first argument and this frame.
 */
package app.mqtt;

import continuation.Continuation3;

import info.mqtt.android.service.MqttService;

public final class MqttServiceContinuation extends Continuation3 {
    public final MqttService service;

    public Object result;
    public int labelBits;

    public MqttServiceContinuation(MqttService mqttService, Continuation3 continuation3) {
        super(continuation3);
        this.service = mqttService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.service.c(null, this);
    }
}
