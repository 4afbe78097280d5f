/*
 * Formats a ZonedDateTime in its own zone as date text, or as date-time text in 24-hour form.
 */
package app.util

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

fun ZonedDateTime.formatDate(): String {
    return format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
}

fun ZonedDateTime.formatDateTime(): String {
    return format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))
}
