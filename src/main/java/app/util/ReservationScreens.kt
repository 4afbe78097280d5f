/*
 * Builds the reservation detail card in Compose. ReservationDetailContent stacks a title, a status
 * tag, the rental dates and the rent and return locations in a column padded and spaced by 16dp.
 * Each row puts a string-resource label on the left and its value on the right through
 * SpaceBetween. A missing end date is passed on as null, and a missing return location is shown as
 * the rent location.
 */
package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.photo.LocationsWithHours
import app.receipt.MapsLinkClickHandler
import app.support2.RentalDatesText
import com.lanvoza.R
import com.lanvoza.model.domain.LandalioReservationDetail
import com.lanvoza.model.domain.tagColor
import com.lanvoza.model.domain.textStringRes
import com.lanvoza.model.domain.landalio.LandalioLocation
import history.RentalStatus
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@Composable
fun ReservationTitle() {
    Text(
        text = stringResource(R.string.reservation_details),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun RentalStatusTag(status: RentalStatus) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(R.string.rental_status))
        // colorResource is called only when the status has a color id; without one the tag
        // background falls back to transparent below.
        val tagColor = status.tagColor?.let { colorResource(it) }
        // A status without a string resource shows empty text, but the padded tag is still laid
        // out.
        Text(
            text = status.textStringRes?.let { stringResource(it) } ?: "",
            modifier = Modifier
                .background(
                    color = tagColor ?: Color.Transparent,
                    shape = RoundedCornerShape(2.dp)
                )
                .padding(horizontal = 8.dp, vertical = 2.dp),
            color = Color.White,
            fontSize = 14.sp,
            lineHeight = 14.sp
        )
    }
}

@Composable
fun DateRangeRow(startAt: ZonedDateTime, endAt: ZonedDateTime?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = stringResource(R.string.rental_dates))

        RentalDatesText(
            startAt = startAt.toLocalDateTime(),
            endAt = endAt?.toLocalDateTime()
        )
    }
}

@Composable
fun LocationRow(rentLocation: LandalioLocation, returnLocation: LandalioLocation?) {
    val context = LocalContext.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = stringResource(R.string.rental_return_locations))
        // The callback is remembered per context, so recomposition keeps the same lambda. Each tap
        // builds a MapsLinkClickHandler and passes the address, else the name, else an empty
        // string. The trailing Unit makes the lambda return Unit whatever invoke returns.
        val onOpenMap = remember(context) { { location: LandalioLocation -> MapsLinkClickHandler(context, 0).invoke(location.address ?: location.name ?: ""); Unit } }
        LocationsWithHours(rentLocation, returnLocation ?: rentLocation, null, null, onOpenMap)
    }
}

@Composable
fun ReservationDetailContent(detail: LandalioReservationDetail) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ReservationTitle()
        RentalStatusTag(detail.status)
        DateRangeRow(detail.startAt, detail.endAt)
        LocationRow(detail.rentLocation, detail.returnLocation)
    }
}
