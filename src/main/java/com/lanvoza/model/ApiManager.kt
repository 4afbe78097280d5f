package com.lanvoza.model

import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.PointInfo
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.UserRidePlans
import com.lanvoza.model.entity.History
import com.lanvoza.model.entity.ListResult
import com.lanvoza.model.entity.SimpleRequestResult
import com.lanvoza.model.entity.SingleResult
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The app's front to its REST backend for the map, key page, points, history and plan screens.
 * Every call is an Observable that runs on the IO scheduler (the Retrofit call adapter's).
 * (Imported elsewhere also as PaymentRepository; ApiManagerImpl is the one implementation.)
 */
interface ApiManager {
    fun getScooters(lat: Float?, lng: Float?): Observable<Response<ListResult<Scooter>>>

    fun getNearbyScooters(lat: Float, lng: Float): Observable<Response<ListResult<Scooter>>>

    fun getScooter(scooterId: String): Observable<Response<SingleResult<Scooter>>>

    fun fetchScooter(scooterId: String): Observable<Response<SingleResult<Scooter>>>

    fun getParkingLots(lat: Float?, lng: Float?): Observable<Response<ListResult<ParkingLot>>>

    fun getNearbyParkingLots(lat: Float, lng: Float): Observable<Response<ListResult<ParkingLot>>>

    fun getParkingLot(parkingLotId: String): Observable<Response<SingleResult<ParkingLot>>>

    fun fetchParkingLot(parkingLotId: String): Observable<Response<SingleResult<ParkingLot>>>

    fun getKeyPageInfo(): Observable<ResponseBody>

    /** The user's point balance (the point shop's account). */
    fun loadAccount(): Observable<Response<SingleResult<PointInfo>>>

    fun fetchHistory(timestamp: String?, types: List<String>): Observable<Response<ListResult<History>>>

    fun fetchPlans(): Observable<SingleResult<UserRidePlans>>

    /** Reports where the user is (fire and forget). */
    fun updateLocation(lat: Double, lng: Double): Observable<SimpleRequestResult>

    fun requestOpenTrunk(rentId: String): Observable<Response<SimpleRequestResult>>

    /** A plain GET of a full URL (directions, static map previews). */
    fun getDirections(url: String): Observable<ResponseBody>

    fun getMapPreview(url: String): Observable<ResponseBody>
}
