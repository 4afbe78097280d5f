package app.util

import java.time.ZonedDateTime

/**
 * The date texts of the reservation/history screens under the name their callers use
 * (`ReservationScreens.formatDate(at)`): the plain ZonedDateTime extensions of DateTimeFormats.kt.
 * A missing date gives an empty text.
 */
object ReservationScreens {
    /** "yyyy/MM/dd" in the value's own zone. */
    @JvmStatic
    fun formatDate(at: ZonedDateTime?): String = at?.formatDate() ?: ""

    /** "yyyy/MM/dd HH:mm" (24-hour) in the value's own zone. */
    @JvmStatic
    fun formatDateTime(at: ZonedDateTime?): String = at?.formatDateTime() ?: ""
}
