package app.core2

import android.app.Activity
import android.os.Build
import android.view.View
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import app.mqtt.MqttClientWrapper

/**
 * Suspends until connect reports back; isResumed keeps the continuation from being resumed twice.
 */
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
                    // A null exception becomes a client-exception MqttException, so the caller
                    // always receives a Throwable.
                    cont.resumeWithException(
                        exception ?: MqttException(MqttException.REASON_CODE_CLIENT_EXCEPTION.toInt())
                    )
                    isResumed = true
                }
            }
        })
    } catch (e: MqttException) {
        // connect can throw before any callback runs; without this the coroutine would stay
        // suspended.
        if (!isResumed) {
            cont.resumeWithException(e)
            isResumed = true
        }
    }
}

fun Activity.findNavController(): V2.G_2 {
    val view = if (Build.VERSION.SDK_INT >= 28) Y1.c_2.a(this, 2131296750) as View
               else findViewById<View>(2131296750) ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
    // A null result means no controller is set on that view and becomes an IllegalStateException.
    return Ff.z_2.n(Ff.z_2.s(Ff.t_2.g(view, V2.b_2.k), V2.b_2.l)) as V2.G_2?
        ?: throw IllegalStateException("Activity $this does not have a NavController set on 2131296750")
}
