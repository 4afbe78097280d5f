package app.data.continuations

import android.net.Uri
import api.LandalioApi
import app.core.UploadPartFactory
import app.data.model.DateRange
import app.landalio.filter.VehicleFilter
import app.util.mapResultError
import com.lanvoza.model.domain.landalio.EnergyType
import com.lanvoza.model.domain.landalio.SeatsType
import com.lanvoza.model.domain.landalio.VehicleCategory
import com.lanvoza.model.entity.requestbody.RentTourRequest
import com.lanvoza.model.entity.requestbody.ReturnTourRequest
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest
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
    suspend fun createLandalioReservation(
        vehicleId: String,
        locationId: String,
        priceId: String,
        dates: DateRange,
        sign: Uri?
    ) = runCatching {
        // Times are formatted with the device's current zone offset, so 10:00 on a device at UTC+8
        // is sent as 10:00+08:00, and the same range sent from another zone is a different
        // instant.
        val startTime = ISO_OFFSET_DATE_TIME.format(dates.start.atZone(ZoneId.systemDefault()))
        val endTime = ISO_OFFSET_DATE_TIME.format(dates.end.atZone(ZoneId.systemDefault()))

        api.createTourReservation(
            vehicleId = UploadPartFactory.createTextBody(vehicleId),
            startTime = UploadPartFactory.createTextBody(startTime),
            endTime = UploadPartFactory.createTextBody(endTime),
            pickupLocationId = UploadPartFactory.createTextBody(locationId),
            estimatePriceId = UploadPartFactory.createTextBody(priceId),
            // A new signature is uploaded when given, otherwise the stored one is used
            mode = UploadPartFactory.createTextBody(if (sign != null) "new" else "stored"),
            sign = sign?.let { bodyFactory.createFilePart(it, "sign")!! }
        )
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun searchLocationVehicles(
        locationId: String,
        modelId: String,
        dateRange: DateRange,
    ) = runCatching {
        val startTime = ISO_OFFSET_DATE_TIME.format(dateRange.start.atZone(ZoneId.systemDefault()))
        val endTime = ISO_OFFSET_DATE_TIME.format(dateRange.end.atZone(ZoneId.systemDefault()))
        api.listTourVehicles(locationId, modelId, startTime, endTime)
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun listLandalioPage(page: Int, statuses: List<String>?) = runCatching {
        api.listTourReservations(
            page = page,
            perPage = 0,
            statuses = statuses,
        )
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun searchAvailableVehicles(
        dateRange: DateRange,
        vehicleFilter: VehicleFilter,
    ) = runCatching {
        val startTime = ISO_OFFSET_DATE_TIME.format(dateRange.start.atZone(ZoneId.systemDefault()))
        val endTime = ISO_OFFSET_DATE_TIME.format(dateRange.end.atZone(ZoneId.systemDefault()))
        api.listTourLocations(
            startTime = startTime,
            endTime = endTime,
            categories = listOf(vehicleFilter.category.raw),
            energyTypes = vehicleFilter.energyTypes?.map { it.raw },
            seatsType = vehicleFilter.seatsTypes?.map { it.raw },
            models = vehicleFilter.models?.map { it.id },
            brands = null,
            gearType = null,
        )
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun searchVehicleModels(
        categories: List<VehicleCategory>?,
        energyTypes: List<EnergyType>?,
        seatsType: List<SeatsType>?,
    ) = runCatching {
        api.listTourModels(
            categories = categories?.map { it.raw },
            energyTypes = energyTypes?.map { it.raw },
            seatsType = seatsType?.map { it.raw },
            gearType = null,
        )
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun getPaymentInfo(landalioId: String) = runCatching {
        api.createTourPayment(reserveId = landalioId)
    }.map { requireNotNull(it.data) }.mapResultError()

    /**
     * Only success or failure is reported; no response body is required, unlike the calls that
     * unwrap data.
     */
    suspend fun cancelLandalio(landalioId: String) = runCatching {
        api.cancelTourReservation(reserveId = landalioId)
    }.mapResultError()

    suspend fun turnOnRfidReader(reserveId: String) = runCatching {
        api.turnOnRfidReader(reserveId = reserveId)
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun getPelveVoPage() = runCatching {
        api.getPelveVoPage()
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun redeemLandalio(reserveId: String) = runCatching {
        api.redeemTourReservation(reserveId = reserveId)
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun getReservationDetail(reserveId: String) = runCatching {
        api.getTourReservation(reserveId = reserveId)
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun startLandalio(landalioId: String, stampToken: String) = runCatching {
        api.rentTour(reserveId = landalioId, request = RentTourRequest(stampToken = stampToken))
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun finishLandalio(landalioId: String) = runCatching {
        api.checkRfidRead(reserveId = landalioId)
    }.mapResultError()

    suspend fun confirmLandalio(landalioId: String) = runCatching {
        api.clearRfidReaders(reserveId = landalioId)
    }.mapResultError()

    suspend fun returnLandalio(landalioId: String, isReturnedToOrigin: Boolean?) = runCatching {
        api.returnTour(
            reserveId = landalioId,
            request = isReturnedToOrigin?.let {
                // true and false are sent as 1 and 0, and a null flag still sends a request with
                // the field left null.
                ReturnTourRequest(isReturnedToOrigin = if (it) 1 else 0)
            } ?: ReturnTourRequest(isReturnedToOrigin = null)

        )
    }.map { requireNotNull(it.data) }.mapResultError()

    suspend fun uploadLandalioPhoto(
        landalioId: String,
        type: String,
        take: UploadTourRentPhotoRequest.TAKE,
        stage: UploadTourRentPhotoRequest.STAGE,
        photo: Uri
    ) = runCatching {
        // An unreadable photo fails the Result with this message before any upload is attempted.
        val photoPart = bodyFactory.createFilePart(photo, "photo") ?: error("image file not found.")
        api.uploadTourPhoto(
            reserveId = landalioId,
            type = UploadPartFactory.createTextBody(type),
            take = UploadPartFactory.createTextBody(take.value),
            stage = UploadPartFactory.createTextBody(stage.value),
            photo = photoPart
        )
    }.map { checkNotNull(it.data) }.mapResultError()

    suspend fun downloadReceipt(landalioId: String) = runCatching {
        api.getTourContract(reserveId = landalioId)
    }.mapResultError()
}
