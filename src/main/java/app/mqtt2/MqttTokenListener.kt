package app.mqtt2

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * Paho action listener that resumes a suspended caller with the token of the finished action, or
 * with the failure when the action failed.
 */
class MqttTokenListener(private val continuation: Continuation<IMqttToken>) : IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken) {
        continuation.resume(asyncActionToken)
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        continuation.resumeWithException(exception ?: IllegalStateException("MQTT action failed"))
    }
}
