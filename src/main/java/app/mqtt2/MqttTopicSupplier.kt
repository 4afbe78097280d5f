/*
 * Supplies one of two objects depending on kind. Kind 0 gives a new client wrapper. Any other
 * value gives the array of topic strings, in MqttTopic.entries order, which MqttCallbackHandler
 * indexes by ordinal.
 */
package app.mqtt2

import app.mqtt.MqttClientWrapper
import com.lanvoza.mqtt.WeMoMqttService

class MqttTopicSupplier(
    private val service: WeMoMqttService,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // For example, userId 7 and rentId 12 give "u7r12". With no rent, the text "null"
            // follows the "r".
            0 -> {
                // Client id is built as "u<userId>r<rentId>"
                MqttClientWrapper(
                    service,
                    "u${service.repository.userId}r${service.tokenStore.rent?.rentId}",
                )
            }

            else -> {
                // Each topic is "wemo/bb/" plus boxId plus that entry's path. For example, boxId
                // B1 gives "wemo/bb/B1/event/vehicle/power" for POWER. The value is read from
                // service.boxId at the time of the call.
                MqttTopic.entries.map { "wemo/bb/${
                    when (it) {
                        MqttTopic.POWER -> service.boxId to "/event/vehicle/power"
                        MqttTopic.TRUNK -> service.boxId to "/event/vehicle/trunk"
                        MqttTopic.SIDE_STAND -> service.boxId to "/event/vehicle/side_stand"
                        MqttTopic.PROTECTION -> service.boxId to "/event/vehicle/protection_mode"
                        MqttTopic.BATTERY_ERROR -> service.boxId to "/error/battery"
                        MqttTopic.POWER_ERROR -> service.boxId to "/error/power"
                    }.let { (boxId, path) -> "$boxId$path" }
                }" }.toTypedArray()
            }
        }
    }
}
