package app.mqtt

import android.content.Context
import app.network.ServerConfig
import app.support3.BackoffPolicy
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * The vehicle link's MQTT client: a paho async client on [ServerConfig.mqttUrl] under [clientId]
 * (the app names it "u<userId>r<rentId>"). Messages in flight are kept in memory only.
 */
class MqttClientWrapper @JvmOverloads constructor(
    context: Context,
    clientId: String = generateClientId(),
) : MqttAsyncClient(ServerConfig.mqttUrl, clientId, MemoryPersistence()) {

    /** The app context the service runs in. */
    @JvmField
    val context: Context = context.applicationContext ?: context

    /**
     * How long to wait between reconnect attempts (set by the connect job); paho's automatic
     * reconnect does the retrying.
     */
    var retryPolicy: BackoffPolicy? = null
}
