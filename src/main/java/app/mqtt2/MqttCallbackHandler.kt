/*
 * Receives the MQTT client's callbacks and turns incoming messages into updates on the service's
 * flows and state holders. Connection events and deliveries are only logged, except a lost
 * connection with reason code 4 or 5, which asks the service for fresh credentials. Each arriving
 * topic is compared with service.topics at the position of every MqttTopic ordinal, so that list
 * must be in the same order as MqttTopic.entries, as MqttTopicSupplier builds it.
 */
package app.mqtt2

import com.lanvoza.mqtt.WeMoMqttService
import app.logging.Logger3
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

class MqttCallbackHandler(private val service: WeMoMqttService) : MqttCallbackExtended {
    override fun connectComplete(reconnect: Boolean, serverURI: String?) {
        Logger3.info(buildString {
            append("connectComplete")
            append(" reconnect:")
            append(reconnect)
            append(" serverURI:")
            append(serverURI)
        })
    }

    override fun connectionLost(cause: Throwable?) {
        Logger3.warn(cause, "MQTT connectionLost $cause")
        // Reason codes 4 and 5 are authentication failures: fetch fresh credentials
        if (cause is MqttException && cause.reasonCode.toShort() in (4..5)) {
            service.refreshCredentials()
        }
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {
        Logger3.info("deliveryComplete deliveryComplete:$token")
    }

    /**
     * A null topic is ignored. Topics are compared ignoring case, and a topic that matches none of
     * the six entries gives null, so its message is dropped.
     */
    override fun messageArrived(topic: String?, message: MqttMessage?) {
        topic?.let {
            val index = topic.run {
                if (it.equals(service.topics[MqttTopic.POWER.ordinal], true)) MqttTopic.POWER
                else if (it.equals(service.topics[MqttTopic.TRUNK.ordinal], true)) MqttTopic.TRUNK
                else if (it.equals(
                        service.topics[MqttTopic.SIDE_STAND.ordinal], ignoreCase = true
                    )
                ) MqttTopic.SIDE_STAND
                else if (it.equals(
                        service.topics[MqttTopic.PROTECTION.ordinal], ignoreCase = true
                    )
                ) MqttTopic.PROTECTION
                else if (it.equals(
                        service.topics[MqttTopic.BATTERY_ERROR.ordinal], ignoreCase = true
                    )
                ) MqttTopic.BATTERY_ERROR
                else if (it.equals(
                        service.topics[MqttTopic.POWER_ERROR.ordinal],
                        ignoreCase = true
                    )
                ) MqttTopic.POWER_ERROR
                else null
            }
            if (index != null) {
                with(service) {
                    when (index) {
                        // MqttMessage.toString() gives the payload as text, and toBoolean() is
                        // true only for "true" in any case. So "1", "on" or a null message (read
                        // as the text "null") all give false. The result of tryEmit is not
                        // checked, so a value the flow cannot take is lost.
                        MqttTopic.POWER -> messageFlow.tryEmit(message.toString().toBoolean())
                        MqttTopic.TRUNK -> { connectionState.value = message.toString().toBoolean() }
                        MqttTopic.SIDE_STAND -> { subscriptionState.value = message.toString().toBoolean() }
                        MqttTopic.PROTECTION -> { networkState.value = message.toString().toBoolean() }
                        // The payload must match an enum entry's name exactly, case included. For
                        // example, "overheat" will not match an entry named OVERHEAT and gives
                        // BatteryError.UNKNOWN. PowerError below follows the same rule.
                        MqttTopic.BATTERY_ERROR -> pendingRequests.tryEmit(
                            BatteryError.entries.find { it.name == message.toString() } ?: BatteryError.UNKNOWN
                        )
                        MqttTopic.POWER_ERROR -> pendingEvents.tryEmit(
                            PowerError.entries.find { it.name == message.toString() } ?: PowerError.UNKNOWN
                        )
                    }
                }
            }
        }
    }
}
