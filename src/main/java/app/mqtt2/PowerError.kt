package app.mqtt2

/**
 * A power fault the box reports on its power-error topic; the payload is the constant's name, and
 * a name the app does not know reads as UNKNOWN.
 */
enum class PowerError {
    UNKNOWN,
}
