package inapp.precondition

/**
 * Unit of a precondition's time window; value is the text the campaign JSON uses for "unit".
 */
enum class TimeUnit2(val value: String) {
    MINUTE("minute"),
    HOUR("hour"),
    DAY("day")
}
