package datetime

import java.time.ZonedDateTime

/**
 * Reads ISO text with an offset and optional zone id, e.g. "2024-05-01T10:15:30+08:00[Asia/Taipei]".
 * Other text throws DateTimeParseException.
 */
fun String.parseZonedDateTime(): ZonedDateTime = ZonedDateTime.parse(this)
