package app.support2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** A rental's period as "yyyy/MM/dd HH:mm - yyyy/MM/dd HH:mm"; an open end shows only the start. */
@Composable
fun RentalDatesText(startAt: LocalDateTime, endAt: LocalDateTime?) {
    val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")
    val text = if (endAt == null) startAt.format(formatter) else startAt.format(formatter) + " - " + endAt.format(formatter)
    Text(text = text)
}
