/*
 * Retrofit suspend calls for tour rentals: searching vehicle models, locations and available
 * vehicle types, and then reserving, redeeming, cancelling, renting, returning, paying for and
 * fetching the contract of a reservation. The model, location and availability searches share four
 * optional filter lists, each sent as a repeated bracketed query key. Most calls after the
 * searches are addressed by an id path segment, either a reservation, a vehicle, a rent or an RFID
 * read request. Calls that return a converted type throw Retrofit's HttpException on a non-success
 * status instead of returning a result.
 */
package api

import history.RentalStatus
import com.lanvoza.model.domain.CreateLandalioReservationResult
import com.lanvoza.model.domain.RentTourResult
import com.lanvoza.model.domain.LandalioPaymentInfo
import com.lanvoza.model.domain.LandalioReservation
import com.lanvoza.model.domain.LandalioReservationDetail
import com.lanvoza.model.domain.ReturnTourResult
import com.lanvoza.model.domain.PelveVoPageInfo
import com.lanvoza.model.domain.VehicleType
import com.lanvoza.model.domain.landalio.LandalioLocation
import com.lanvoza.model.domain.landalio.LandalioRedeemResult
import com.lanvoza.model.domain.landalio.LandalioVehicleModel
import com.lanvoza.model.domain.landalio.TurnOnRfidReaderResponse
import com.lanvoza.model.domain.landalio.UploadInspectionPhotoResult
import com.lanvoza.model.entity.ListResult
import com.lanvoza.model.entity.SimpleRequestResult
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.entity.requestbody.RentTourRequest
import com.lanvoza.model.entity.requestbody.ReturnTourRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

interface LandalioApi {
    /**
     * Each non-null list becomes one query entry per element. For example, models = listOf("A",
     * "B") sends models[]=A and models[]=B. A null list sends nothing for that key.
     */
    @GET("/v24/tour/models")
    suspend fun listTourModels(
        @Query("vehicleCategories[]") vehicleCategories: List<String>?,
        @Query("energyType[]") energyType: List<String>?,
        @Query("seats[]") seats: List<String>?,
        @Query("models[]") models: List<String>?,
    ): ListResult<LandalioVehicleModel>

    /**
     * Times are passed as preformatted strings. Every parameter here is nullable, and each null
     * one is dropped from the query.
     */
    @GET("/v24/tour/locations")
    suspend fun listTourLocations(
        @Query("startAt") startAt: String?,
        @Query("endAt") endAt: String?,
        @Query("vehicleCategories[]") vehicleCategories: List<String>?,
        @Query("energyType[]") energyType: List<String>?,
        @Query("seats[]") seats: List<String>?,
        @Query("models[]") models: List<String>?,
        @Query("areaId") areaId: String?,
        @Query("tenantId") tenantId: String?,
    ): ListResult<LandalioLocation>

    /**
     * Both locations and the time window are required here, unlike the location search, while the
     * four filter lists stay optional.
     */
    @GET("/v24/tour/availabilities")
    suspend fun listTourAvailabilities(
        @Query("rentLocationId") rentLocationId: String,
        @Query("returnLocationId") returnLocationId: String,
        @Query("startAt") startAt: String,
        @Query("endAt") endAt: String,
        @Query("vehicleCategories[]") vehicleCategories: List<String>?,
        @Query("energyType[]") energyType: List<String>?,
        @Query("seats[]") seats: List<String>?,
        @Query("models[]") models: List<String>?,
    ): ListResult<VehicleType>

    /**
     * Each text field is sent as a named form part. sign carries its own name and file data, and
     * it is left out of the form when null.
     */
    @Multipart
    @POST("/v24/tour/reservations")
    suspend fun createTourReservation(
        @Part("vehicleTypeId") vehicleTypeId: RequestBody,
        @Part("startAt") startAt: RequestBody,
        @Part("endAt") endAt: RequestBody,
        @Part("rentLocationId") rentLocationId: RequestBody,
        @Part("returnLocationId") returnLocationId: RequestBody,
        @Part("signSource") signSource: RequestBody,
        @Part sign: MultipartBody.Part?,
    ): SingleResult<CreateLandalioReservationResult>

    @GET("/v24/tour/reservations")
    suspend fun listTourReservations(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("status[]") status: List<@JvmSuppressWildcards RentalStatus>?,
    ): ListResult<LandalioReservation>

    @GET("/v24/tour/reservations/{id}")
    suspend fun getTourReservation(
        @Path("id") id: String,
    ): SingleResult<LandalioReservationDetail>

    /**
     * POST with no body; the reservation id path segment is the only input.
     */
    @POST("/v24/tour/reservations/{id}/redeem")
    suspend fun redeemTourReservation(
        @Path("id") id: String,
    ): SingleResult<LandalioRedeemResult>

    @POST("/v24/tour/reservations/{id}/cancel")
    suspend fun cancelTourReservation(
        @Path("id") id: String,
    ): SimpleRequestResult

    /**
     * The path variable is named id but is filled from reservationId. The request object is
     * serialized as the body by the configured converter.
     */
    @POST("/v24/tour/reservations/{id}/rent")
    suspend fun rentTour(
        @Path("id") reservationId: String,
        @Body request: RentTourRequest,
    ): SingleResult<RentTourResult>

    @GET("/v24/tour/keyPage")
    suspend fun getPelveVoPage(): SingleResult<PelveVoPageInfo>

    /**
     * Addressed by vehicle id. The Kotlin parameter is named id, but it fills the vehicleId path
     * variable.
     */
    @POST("/v24/tour/vehicles/{vehicleId}/rfid/read")
    suspend fun turnOnRfidReader(
        @Path("vehicleId") id: String,
    ): SingleResult<TurnOnRfidReaderResponse>

    /**
     * DELETE on the same vehicle's rfid/all path, with no body and only a success result.
     */
    @DELETE("/v24/tour/vehicles/{vehicleId}/rfid/all")
    suspend fun clearRfidReaders(
        @Path("vehicleId") id: String,
    ): SimpleRequestResult

    /**
     * The path takes a read request id, not a vehicle id, and the call returns only a success
     * result.
     */
    @GET("/v24/tour/rfid/read/{reqId}/check")
    suspend fun checkRfidRead(
        @Path("reqId") id: String,
    ): SimpleRequestResult

    /**
     * vehicleId, take and stage go as named text parts and photo as a self-named file part. All
     * four are required, unlike the optional signature part in createTourReservation.
     */
    @Multipart
    @POST("/v24/tour/rents/{rent_id}/uploadPhoto")
    suspend fun uploadTourPhoto(
        @Path("rent_id") rentId: String,
        @Part("vehicleId") vehicleId: RequestBody,
        @Part("take") take: RequestBody,
        @Part("stage") stage: RequestBody,
        @Part photo: MultipartBody.Part,
    ): SingleResult<UploadInspectionPhotoResult>

    /**
     * Uses the same reservation id path as rentTour, with a ReturnTourRequest body serialized by
     * the configured converter.
     */
    @POST("/v24/tour/reservations/{id}/return")
    suspend fun returnTour(
        @Path("id") id: String,
        @Body request: ReturnTourRequest,
    ): SingleResult<ReturnTourResult>

    /**
     * POST with no body, so the payment info depends only on the reservation id.
     */
    @POST("/v24/tour/reservations/{id}/payments")
    suspend fun createTourPayment(
        @Path("id") id: String,
    ): SingleResult<LandalioPaymentInfo>

    @GET("/v24/tour/reservations/{id}/contract")
    suspend fun getTourContract(
        @Path("id") id: String,
    ): ResponseBody
}
