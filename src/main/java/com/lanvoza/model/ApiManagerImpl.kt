/*
 * Implements ApiManager by forwarding most calls straight to the Retrofit service, adding the
 * device language to the single-item and parking-lot requests. The nearby and fetch variants reuse
 * the plain calls with the same arguments. Location reports go out as a hand-built JSON body.
 * Directions and map previews bypass Retrofit: they run through the OkHttp call factory as plain
 * GETs wrapped in an Observable.
 */
package com.lanvoza.model

import com.google.gson.Gson
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.PointInfo
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.UserRidePlans
import com.lanvoza.model.entity.History
import com.lanvoza.model.entity.ListResult
import com.lanvoza.model.entity.SimpleRequestResult
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.entity.requestbody.ScooterControlAction
import com.lanvoza.model.entity.requestbody.ScooterControlRequestBody
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.util.Locale

/**
 * ApiManager over the app's Retrofit service [apiService]; [callFactory] (the app's OkHttp client)
 * serves the plain URL fetches and [gson] is the app's parser.
 */
class ApiManagerImpl(
    @JvmField val apiService: WeMoService,
    @JvmField val gson: Gson,
    @JvmField val callFactory: Call.Factory,
) : ApiManager {

    /**
     * Read on each call, so a change of the default locale applies to the next request; for
     * example a Chinese locale sends "zh".
     */
    private val language: String
        get() = Locale.getDefault().language

    override fun getScooters(lat: Float?, lng: Float?): Observable<Response<ListResult<Scooter>>> =
        apiService.getScooters(lat, lng)

    /**
     * Same request as getScooters, which sends no language, unlike the parking-lot list.
     */
    override fun getNearbyScooters(lat: Float, lng: Float) = getScooters(lat, lng)

    override fun getScooter(scooterId: String): Observable<Response<SingleResult<Scooter>>> =
        apiService.getScooter(scooterId, language)

    override fun fetchScooter(scooterId: String) = getScooter(scooterId)

    override fun getParkingLots(lat: Float?, lng: Float?): Observable<Response<ListResult<ParkingLot>>> =
        apiService.getParkingLots(lat, lng, language)

    override fun getNearbyParkingLots(lat: Float, lng: Float) = getParkingLots(lat, lng)

    override fun getParkingLot(parkingLotId: String): Observable<Response<SingleResult<ParkingLot>>> =
        apiService.getParkingLot(parkingLotId, language)

    override fun fetchParkingLot(parkingLotId: String) = getParkingLot(parkingLotId)

    override fun getKeyPageInfo(): Observable<ResponseBody> = apiService.postKeyPageInfo()

    override fun loadAccount(): Observable<Response<SingleResult<PointInfo>>> = apiService.getPointInfo()

    override fun fetchHistory(timestamp: String?, types: List<String>): Observable<Response<ListResult<History>>> =
        apiService.getUserHistories(timestamp, types)

    override fun fetchPlans(): Observable<SingleResult<UserRidePlans>> = apiService.getUserRidePlans()

    override fun updateLocation(lat: Double, lng: Double): Observable<SimpleRequestResult> {
        // lat 25.03 and lng 121.56 give the body {"lat":25.03,"lng":121.56}, sent as UTF-8 JSON.
        val body = JSONObject().put("lat", lat).put("lng", lng).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        return apiService.postGPSEvent(body)
    }

    override fun requestOpenTrunk(rentId: String): Observable<Response<SimpleRequestResult>> =
        apiService.postScooterControl(rentId, ScooterControlRequestBody(ScooterControlAction.OPEN_TRUNK))

    override fun getDirections(url: String): Observable<ResponseBody> = fetch(url)

    override fun getMapPreview(url: String): Observable<ResponseBody> = fetch(url)

    /** A non-2xx answer fails the Observable with an HttpException. */
    private fun fetch(url: String): Observable<ResponseBody> = Observable.fromCallable {
        // execute blocks until the reply arrives, which is why the Observable subscribes on the IO
        // scheduler; an IOException from it reaches the subscriber as onError.
        val response = callFactory.newCall(Request.Builder().url(url).get().build()).execute()
        val body = response.body
        // On failure the body is read to text and the response is closed before throwing, so the
        // HttpException carries the status code and the error text, or an empty text when there
        // was no body.
        if (!response.isSuccessful || body == null) {
            val errorText = body?.string() ?: ""
            response.close()
            throw HttpException(Response.error<Any>(response.code, errorText.toResponseBody(null)))
        }
        // On success the open body is handed to the subscriber, which then owns it and must
        // consume or close it.
        body
    }.subscribeOn(Schedulers.io())
}
