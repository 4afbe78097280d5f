package app.mqtt2

/**
 * The vehicle-box topics the app subscribes to, in the order of the service's topic array
 * (each topic's index there is its ordinal).
 */
enum class MqttTopic {
    POWER,
    TRUNK,
    SIDE_STAND,
    PROTECTION,
    BATTERY_ERROR,
    POWER_ERROR,
}
