package app.util

import androidx.compose.runtime.Composable
import com.lanvoza.model.domain.LandalioReservationDetail
import com.lanvoza.model.domain.landalio.LandalioLocation
import history.RentalStatus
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

    // The reservation detail composables of ReservationScreens.kt under this name.
    @JvmStatic
    @Composable
    fun ReservationTitle() = app.util.ReservationTitle()

    @JvmStatic
    @Composable
    fun RentalStatusTag(status: RentalStatus) = app.util.RentalStatusTag(status)

    @JvmStatic
    @Composable
    fun DateRangeRow(startAt: ZonedDateTime, endAt: ZonedDateTime?) = app.util.DateRangeRow(startAt, endAt)

    @JvmStatic
    @Composable
    fun LocationRow(rentLocation: LandalioLocation, returnLocation: LandalioLocation?) =
        app.util.LocationRow(rentLocation, returnLocation)

    @JvmStatic
    @Composable
    fun ReservationDetailContent(detail: LandalioReservationDetail) = app.util.ReservationDetailContent(detail)
}
