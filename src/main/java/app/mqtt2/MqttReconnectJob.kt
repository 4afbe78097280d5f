/*
 * Refreshes the MQTT credentials and reconnects with the new token. If fetching fails, it waits
 * and requests another refresh, up to maxAttempts times.
 */
package app.mqtt2

import com.lanvoza.mqtt.WeMoMqttService
import kotlinx.coroutines.delay
import app.logging.Logger3

class MqttReconnectJob(private val service: WeMoMqttService) {

    suspend fun run() {
        val auth = service.fetchMqttAuth().getOrElse {
            Logger3.error(it)
            // Retry with a linearly growing delay until the attempt limit is reached
            if (service.retryCount < service.maxAttempts) {
                service.retryCount += 1
                // For example, the third failed attempt waits 3000 ms. Once retryCount reaches
                // maxAttempts, later failures return without retrying. A success resets retryCount
                // to 0.
                delay(1000L * service.retryCount)
                service.refreshCredentials()
            }
            return
        }

        with(service) {
            retryCount = 0
            connectOptions.userName = auth.token
            connectAndSubscribe()
        }
    }
}
