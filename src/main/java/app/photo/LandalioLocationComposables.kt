/*
 * Renders a rental's start and end locations side by side with a calendar icon between them. Each
 * location name is clickable and is followed by that location's opening hours for the weekday of
 * the given time. LocationsWithHours picks the hours entry and formats it, while LocationHoursRow
 * only lays out the name and an optional hours line.
 */
package app.photo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import com.lanvoza.model.domain.landalio.LandalioLocation
import java.time.LocalDateTime
import com.lanvoza.R

@Composable
fun LocationsWithHours(
    startLocation: LandalioLocation,
    endLocation: LandalioLocation,
    startTime: LocalDateTime?,
    endTime: LocalDateTime?,
    onClick: (LandalioLocation) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        LocationHoursRow(
            location = startLocation.name ?: "",
            hours = startTime?.dayOfWeek?.value?.let {
                // DayOfWeek.value runs from 1 for Monday to 7 for Sunday, so subtracting one gives
                // a zero-based index: a Wednesday time yields 3 and reads entry 2. A null time,
                // null hours or too short a list gives null, and no hours line is shown.
                startLocation.hours?.getOrNull(it - 1)
            }?.let {
                stringResource(R.string.landalio_location_hours, it)
            },
            onClick = {
                onClick(startLocation)
            }
        )
        Icon(
            painter = painterResource(R.drawable.ic_calendar),
            contentDescription = "Calendar Icon",
            tint = Color.Unspecified
        )
        LocationHoursRow(
            location = endLocation.name ?: "",
            hours = endTime?.dayOfWeek?.value?.let {
                endLocation.hours?.getOrNull(it - 1)
            }?.let {
                stringResource(R.string.landalio_location_hours, it)
            },
            onClick = {
                onClick(endLocation)
            }
        )
    }
}

@Composable
fun LocationHoursRow(
    location: String,
    hours: String?,
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = location,
            modifier = Modifier
                .height(24.dp)
                .wrapContentWidth(Alignment.CenterHorizontally)
                .clickable(
                    onClick = onClick
                ),
            color = ColorPalette.accentPurple,
            style = TextStyle(
                textDecoration = TextDecoration.Underline
            )
        )

        // The hours line is left out entirely when no entry was found.
        hours?.let {
            Text(
                text = hours,
                color = ColorPalette.neutralDark
            )
        }
    }
}
