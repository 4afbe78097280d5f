/*
 * Adapts Paho's callback-style disconnect to a suspended coroutine: the caller awaits the
 * continuation it passes in.
 */
package listeners

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes [continuation] once the MQTT disconnect is done, or with its failure.
 */
class DisconnectCallback(private val continuation: Continuation<Unit>) : IMqttActionListener {

    override fun onSuccess(asyncActionToken: IMqttToken?) {
        continuation.resume(Unit)
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        // The exception argument is nullable, so the fallback makes a failure with no cause still
        // resume as an error rather than as success.
        continuation.resumeWithException(exception ?: IllegalStateException("MQTT disconnect failed"))
    }
}
