package app.util

import java.time.ZonedDateTime

/**
 * The date text of the receipt and promotion screens (`DateFormats.formatDate(at)`): "yyyy/MM/dd"
 * in the value's own zone (the ZonedDateTime.formatDate extension); a missing date gives "".
 */
object DateFormats {
    @JvmStatic
    fun formatDate(at: ZonedDateTime?): String = at?.formatDate() ?: ""
}
