package app.mqtt2

/**
 * A battery fault the box reports on its battery-error topic; the payload is the constant's name.
 */
enum class BatteryError {
    /** No battery in the slot after a swap. */
    MISSING_BATTERY,

    /** The battery swap was not finished. */
    INCOMPLETE_EXCHANGE,

    /** Any payload the app does not know. */
    UNKNOWN,
}
