package app.pelvevo

import android.net.Uri
import java.time.LocalDateTime
import kotlinx.coroutines.flow.update

internal suspend fun LandalioViewModel2.createReservation(
    startAt: LocalDateTime,
    endAt: LocalDateTime,
    vehicleId: String,
    locationId: String,
    note: String,
    signatureUri: Uri?,
) {
    uiState.update {
        it.copy(
            isLoading = true,
        )
    }
    val targetRange = if (startAt.isBefore(endAt)) {
        endAt..endAt.plusHours(1)
    } else {
        endAt..startAt
    }
    // Both calls share one runCatching, so a failure in either, including a created reservation
    // whose detail fetch fails, reaches the same handler.
    runCatching {
        val reservation = locationRepository.createLandalioReservation(
            vehicleId = vehicleId,
            locationId = locationId,
            note = note,
            range = targetRange,
            signatureUri = signatureUri,
        ).getOrThrow()

        // Fetched by the new id so the state holds the full reservation detail.
        locationRepository.getReservationDetail(reservation.id).getOrThrow()
    }.onSuccess {
        uiState.update { state ->
            state.copy(
                isLoading = false,
                reservationDetail = it,
            )
        }
    }.onFailure {
        handleError(it)
        uiState.update {
            it.copy(
                isLoading = false,
            )
        }
    }
}

/**
 * The reservation call as LandalioViewModel2.submitReservation makes it (R8 passed the view model
 * as landalioApi). Pickup and return are the same selected rental location, so the request takes
 * the pickup location; the note is empty. The first commit's function above holds the period the
 * other way round from its parameters' names (its else branch books endAt..startAt), so the period
 * is handed on crosswise.
 */
internal suspend fun LandalioViewModel2.createReservation(
    landalioApi: LandalioViewModel2,
    endAt: LocalDateTime,
    startAt: LocalDateTime,
    vehicleId: String,
    pickupLocationId: String,
    returnLocationId: String,
    signatureUri: Uri?,
) = landalioApi.createReservation(
    startAt = endAt,
    endAt = startAt,
    vehicleId = vehicleId,
    locationId = pickupLocationId,
    note = "",
    signatureUri = signatureUri,
)
