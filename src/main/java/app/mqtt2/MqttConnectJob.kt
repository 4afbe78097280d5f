/*
 * Fetches MQTT credentials, configures the service's client and options, then connects and
 * subscribes. If fetching fails, the error is logged and nothing is configured.
 */
package app.mqtt2

import app.support3.BackoffPolicy
import com.lanvoza.mqtt.WeMoMqttService
import app.logging.Logger3

class MqttConnectJob(private val service: WeMoMqttService) {

    suspend fun run() {
        val auth = service.fetchMqttAuth().onFailure {
            Logger3.error(it)
        }.getOrElse { return }

        service.boxId = auth.boxId
        val clientId = auth.token

        // The token is used as the user name. Automatic reconnect is enabled, and with a non-clean
        // session the broker keeps the session across connections. The callback is installed
        // before connectAndSubscribe runs.
        with(service) {
            client.setCallback(MqttCallbackHandler(service))
            client.retryPolicy = BackoffPolicy(15)
            connectOptions.userName = clientId
            connectOptions.isAutomaticReconnect = true
            connectOptions.isCleanSession = false
        }

        service.connectAndSubscribe()
    }
}
