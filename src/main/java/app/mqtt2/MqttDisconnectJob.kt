/*
 * Disconnects the MQTT client, suspending until the disconnect finishes, then closes the client.
 * Failures are logged, and the service is stopped in every case.
 */
package app.mqtt2

import com.lanvoza.mqtt.WeMoMqttService
import listeners.DisconnectCallback
import app.logging.Logger3
import org.eclipse.paho.client.mqttv3.MqttException
import kotlin.coroutines.suspendCoroutine

class MqttDisconnectJob(private val service: WeMoMqttService) {

    suspend fun run() {
        try {
            runCatching {
                suspendCoroutine<Unit> { cont ->
                    try {
                        // The quiesce timeout of 0 means the client does not wait for in-flight
                        // work. The continuation is handed to DisconnectCallback to resume.
                        service.client.disconnect(0L, null, DisconnectCallback(cont))
                    } catch (e: MqttException) {
                        // If disconnect throws immediately, no callback will resume the coroutine,
                        // so it is failed here. That skips close() and goes to onFailure.
                        cont.resumeWith(Result.failure(e))
                    }
                }
            }.mapCatching {
                service.client.close()
                Logger3.info("MQTT disconnect success")
            }.onFailure {
                Logger3.error(it)
            }
        } finally {
            // Runs even if logging throws or the coroutine is cancelled.
            service.stopSelf()
        }
    }
}
