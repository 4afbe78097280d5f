/*
 * Turns reservation, vehicle search, payment, RFID, return, photo and receipt operations into
 * single calls on LandalioApi and wraps each in runCatching and mapResultError. Date ranges are
 * turned into ISO offset strings in the device's time zone. Multipart endpoints get their text and
 * file parts from UploadPartFactory. Most methods then take the response's data field, while
 * cancelLandalio, finishLandalio, confirmLandalio and downloadReceipt return the whole response.
 * The only shared state is the injected api and bodyFactory, and the methods can be called in any
 * order.
 */
package app.data.continuations

import android.net.Uri
import api.LandalioApi
import app.core.UploadPartFactory
import history.RentalStatus
import app.landalio.filter.VehicleFilter
import app.util.mapResultError
import com.lanvoza.model.domain.landalio.EnergyType
import com.lanvoza.model.domain.landalio.SeatsType
import com.lanvoza.model.domain.landalio.VehicleCategory
import com.lanvoza.model.entity.requestbody.RentTourRequest
import com.lanvoza.model.entity.requestbody.ReturnTourRequest
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME

/**
 * Wraps LandalioApi calls in Result values; each call's exceptions, including a missing response
 * body, become failures passed through mapResultError.
 */
class LandalioService(
    private val api: LandalioApi,
    private val bodyFactory: UploadPartFactory,
) {
    /**
     * Sends one reservation as multipart text parts, with the same locationId for both rent and
     * return locations.
     */
    suspend fun createLandalioReservation(
        vehicleId: String,
        locationId: String,
        note: String,
        range: ClosedRange<LocalDateTime>,
        signatureUri: Uri?
    ) = runCatching {
        // Local times get the device zone's offset, so 10:00 in a +02:00 zone is sent as 10:00
        // with a +02:00 suffix, not converted to UTC.
        val startTime = ISO_OFFSET_DATE_TIME.format(range.start.atZone(ZoneId.systemDefault()))
        val endTime = ISO_OFFSET_DATE_TIME.format(range.endInclusive.atZone(ZoneId.systemDefault()))

        // If signatureUri is given but createFilePart returns null, the !! throws inside
        // runCatching, so the call ends as a failed Result and nothing is sent.
        api.createTourReservation(
            vehicleTypeId = UploadPartFactory.createTextBody(vehicleId),
            startAt = UploadPartFactory.createTextBody(startTime),
            endAt = UploadPartFactory.createTextBody(endTime),
            // The vehicle is returned where it was picked up.
            rentLocationId = UploadPartFactory.createTextBody(locationId),
            returnLocationId = UploadPartFactory.createTextBody(locationId),
            // A new signature is uploaded when given, otherwise the stored one is used
            signSource = UploadPartFactory.createTextBody(if (signatureUri != null) "new" else "stored"),
            sign = signatureUri?.let { bodyFactory.createFilePart(it, "sign")!! }
        )
    }.map { requireNotNull(it.data) }.mapResultError()

    /** Pages of [PAGE_SIZE] reservations; page 1 is the first. */
    suspend fun listLandalioPage(page: Int, statuses: List<RentalStatus>?) = runCatching {
        // The offset comes from the page number: page 1 gives offset 0 and page 3 gives offset 20,
        // with limit 10 each time. For a non-negative offset, page must be 1 or more. A null
        // statuses list is passed on as null.
        api.listTourReservations(
            limit = PAGE_SIZE,
            offset = (page - 1) * PAGE_SIZE,
            status = statuses,
        )
    }.map { requireNotNull(it.data) }.mapResultError()

    /**
     * Unlike listAvailabilities, this method needs a filter, and its category is always sent as a
     * one-item list.
     */
    suspend fun searchAvailableVehicles(
        dateRange: ClosedRange<LocalDateTime>,
        vehicleFilter: VehicleFilter,
    ) = runCatching {
        val startTime = ISO_OFFSET_DATE_TIME.format(dateRange.start.atZone(ZoneId.systemDefault()))
        val endTime = ISO_OFFSET_DATE_TIME.format(dateRange.endInclusive.atZone(ZoneId.systemDefault()))
        // areaId and tenantId are always sent as null, so results are limited only by time and the
        // vehicle filter.
        api.listTourLocations(
            startAt = startTime,
            endAt = endTime,
            vehicleCategories = listOf(vehicleFilter.category.raw),
            energyType = vehicleFilter.energyType,
            seats = vehicleFilter.seatsType,
            models = vehicleFilter.models?.map { it.id },
            areaId = null,
            tenantId = null,
        )
    }.map { requireNotNull(it.data) }.mapResultError()

    /** The car types free at [rentLocationId] for [range] that fit [vehicleFilter] (the car list). */
    suspend fun listAvailabilities(
        rentLocationId: String,
        returnLocationId: String,
        range: ClosedRange<LocalDateTime>,
        vehicleFilter: VehicleFilter?,
    ) = runCatching {
        // When vehicleFilter is null, all four filter arguments are null, so the query is limited
        // only by location and time.
        api.listTourAvailabilities(
            rentLocationId = rentLocationId,
            returnLocationId = returnLocationId,
            startAt = ISO_OFFSET_DATE_TIME.format(range.start.atZone(ZoneId.systemDefault())),
            endAt = ISO_OFFSET_DATE_TIME.format(range.endInclusive.atZone(ZoneId.systemDefault())),
            vehicleCategories = vehicleFilter?.let { listOf(it.category.raw) },
            energyType = vehicleFilter?.energyType,
            seats = vehicleFilter?.seatsType,
            models = vehicleFilter?.models?.map { it.id },
        )
    }.map { requireNotNull(it.data) }.mapResultError()

    /**
     * Each null list is passed on as null, and an empty list is passed on as an empty list. Enums
     * are sent as their raw values.
     */
    suspend fun searchVehicleModels(
        categories: List<VehicleCategory>?,
        energyTypes: List<EnergyType>?,
        seatsType: List<SeatsType>?,
    ) = runCatching {
        // models is always null here, because this call is the one that lists the models.
        api.listTourModels(
            vehicleCategories = categories?.map { it.raw },
            energyType = energyTypes?.map { it.raw },
            seats = seatsType?.map { it.raw },
            models = null,
        )
    }.map { requireNotNull(it.data) }.mapResultError()

    /**
     * Despite its name, this makes a payment through createTourPayment rather than only reading
     * payment data.
     */
    suspend fun getPaymentInfo(landalioId: String) = runCatching {
        api.createTourPayment(id = landalioId)
    }.map { requireNotNull(it.data) }.mapResultError()

    /**
     * The response is not unwrapped, so a missing data body does not affect the result.
     */
    suspend fun cancelLandalio(landalioId: String) = runCatching {
        api.cancelTourReservation(id = landalioId)
    }.mapResultError()

    suspend fun turnOnRfidReader(reserveId: String) = runCatching {
        api.turnOnRfidReader(id = reserveId)
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun getPelveVoPage() = runCatching {
        api.getPelveVoPage()
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun redeemLandalio(reserveId: String) = runCatching {
        api.redeemTourReservation(id = reserveId)
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun getReservationDetail(reserveId: String) = runCatching {
        api.getTourReservation(id = reserveId)
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun startLandalio(landalioId: String, vehicleId: String) = runCatching {
        api.rentTour(reservationId = landalioId, request = RentTourRequest(vehicleId = vehicleId))
    }.map { requireNotNull(it.data) }.mapResultError()

    /**
     * Calls checkRfidRead and returns the raw response without reading its data.
     */
    suspend fun finishLandalio(landalioId: String) = runCatching {
        api.checkRfidRead(id = landalioId)
    }.mapResultError()

    /**
     * Calls clearRfidReaders and returns the raw response without reading its data.
     */
    suspend fun confirmLandalio(landalioId: String) = runCatching {
        api.clearRfidReaders(id = landalioId)
    }.mapResultError()

    /** With [skipCheck] the server only checks the return (dry run) and reports the result. */
    suspend fun returnLandalio(landalioId: String, skipCheck: Boolean) = runCatching {
        api.returnTour(
            id = landalioId,
            // true and false are sent as 1 and 0.
            request = ReturnTourRequest(isDryRun = if (skipCheck) 1 else 0)

        )
    }.map { requireNotNull(it.data) }.mapResultError()

    /**
     * The photo part is built first, so if the file can't be read, error() throws inside
     * runCatching and no upload happens.
     */
    suspend fun uploadLandalioPhoto(
        rentId: String,
        vehicleId: String,
        take: UploadTourRentPhotoRequest.TAKE,
        stage: UploadTourRentPhotoRequest.STAGE,
        photo: Uri
    ) = runCatching {
        val photoPart = bodyFactory.createFilePart(photo, "photo") ?: error("image file not found.")
        // take and stage are sent as their value strings next to vehicleId, and rentId is passed
        // as a plain argument.
        api.uploadTourPhoto(
            rentId = rentId,
            vehicleId = UploadPartFactory.createTextBody(vehicleId),
            take = UploadPartFactory.createTextBody(take.value),
            stage = UploadPartFactory.createTextBody(stage.value),
            photo = photoPart
        )
    }.map { checkNotNull(it.data) }.mapResultError()

    /**
     * Returns the contract response without unwrapping, so callers read the body themselves.
     */
    suspend fun downloadReceipt(landalioId: String) = runCatching {
        api.getTourContract(id = landalioId)
    }.mapResultError()

    companion object {
        // Used both as the limit and as the step between page offsets.
        const val PAGE_SIZE = 10
    }
}
