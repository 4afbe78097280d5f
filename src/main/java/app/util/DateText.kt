@file:JvmName("DateText")

package app.util

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

private val dateTextFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")

/** The date-time as the plan screens show it, e.g. "2024/05/31 23:59", in its own zone. */
fun ZonedDateTime.text(): String = format(dateTextFormatter)

/** The date-time formatted with [pattern] (java.time pattern letters), in its own zone. */
fun ZonedDateTime.formatWithPattern(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern))
