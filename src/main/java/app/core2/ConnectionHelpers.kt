/*
 * Turns the listener-based MQTT connect into a suspending call, and finds the activity's
 * navigation controller for its fragment container. The suspending connect resumes once: with
 * success, with the listener's failure, or with an MqttException that connect throws directly.
 */
package app.core2

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import app.mqtt.MqttClientWrapper
import com.lanvoza.R

suspend fun MqttClientWrapper.connectSuspending(options: MqttConnectOptions): Unit = suspendCoroutine { cont ->
    // Guards against resuming the continuation more than once
    var isResumed = false
    try {
        connect(options, null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                if (!isResumed) {
                    cont.resume(Unit)
                    isResumed = true
                }
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                if (!isResumed) {
                    // A failure with no cause still resumes the caller with an MqttException that
                    // carries the client-exception reason code.
                    cont.resumeWithException(
                        exception ?: MqttException(MqttException.REASON_CODE_CLIENT_EXCEPTION.toInt())
                    )
                    isResumed = true
                }
            }
        })
    } catch (e: MqttException) {
        // Connect can throw before any listener runs, and the caller then gets that exception; the
        // check matters because a second resume of a continuation throws IllegalStateException.
        if (!isResumed) {
            cont.resumeWithException(e)
            isResumed = true
        }
    }
}

fun Activity.findNavController(): NavController {
    // Throws when the view is missing or no controller is set on it.
    return Navigation.findNavController(this, R.id.fragment_container)
}
