/*
 * Subclass of ScooterRepository that sends each rent and scooter request through the inherited api
 * and switches delivery onto SchedulerHolder's scheduler as the last step. Most methods forward
 * one call; endRent chains a power-off command, a check that turns an unsuccessful response into
 * an error, and a rent update.
 */
package app.core

import com.google.gson.Gson
import app.paging.MultiTypeWrapper
import app.rx.operators.MappedObservable
import io.reactivex.rxjava3.core.Observable
import app.scheduler.SchedulerHolder
import com.lanvoza.model.domain.UserEvent
import app.storage.StorageLimits
import com.lanvoza.model.WeMoService
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.entity.requestbody.RentScooterRequestBody
import com.lanvoza.model.entity.requestbody.ReturnTourRequest
import com.lanvoza.model.entity.requestbody.ScooterControlAction
import com.lanvoza.model.entity.requestbody.ScooterControlRequestBody
import com.lanvoza.model.entity.requestbody.SubscribeRequest
import java.util.ArrayList
import java.util.Locale
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Remote scooter and rent operations. Every returned stream answers on
 * SchedulerHolder.scheduler() (the main thread).
 */
class RemoteRentRepository(
    apiClient: ApiClient,
    weMoService: WeMoService,
    uploadPartFactory: UploadPartFactory,
    formatter: Gson
) : ScooterRepository(apiClient, weMoService, uploadPartFactory, formatter) {

    /**
     * Computed once at construction from the session store's Locale, so a later locale change is
     * not seen. The store must be a MultiTypeWrapper that wraps a Locale, or construction throws
     * ClassCastException. For example, "zh" gives "zh-tw" and "ja" gives "en".
     */
    val language = when (((apiClient.sessionStore as MultiTypeWrapper).target as Locale).language) {
        "zh" -> "zh-tw"
        else -> "en"
    }

    override fun fetchProfile(): Observable<*> {
        return api.getPointInfo().observeOn(SchedulerHolder.getScheduler())
    }

    override fun fetchRentDetail(rentId: String): Observable<*> {
        val rentDetail = api.getRentDetail(rentId)
        return MappedObservable(rentDetail, StorageLimits(3), 3)
            .observeOn(SchedulerHolder.getScheduler())
    }

    override fun fetchRideSummary(orderId: String): Observable<*> {
        // The order id is sent both as a call argument and inside a JSON body; for orderId "A1"
        // the body is {"orderId":"A1"}.
        return api.postPaidNotify(
            orderId,
            JSONObject().put("orderId", orderId).toString().toRequestBody(ApiClient.JSON_MEDIA_TYPE)
        ).observeOn(SchedulerHolder.getScheduler())
    }

    override fun sendScooterControl(rentId: String, action: ScooterControlAction): Observable<*> {
        return api.postScooterControl(rentId, ScooterControlRequestBody(action))
            .observeOn(SchedulerHolder.getScheduler())
    }

    override fun endRent(rent: Rent, list: ArrayList<*>, isTour: Boolean): Observable<*> {
        val uploadRequestBody = RentScooterRequestBody()
        // Tour rents are sent with type 5 and all other rents with type 4.
        if (isTour) {
            uploadRequestBody.withType(5)
        } else {
            uploadRequestBody.withType(4)
        }
        // The unchecked cast does not inspect the elements, so a caller must pass only UserEvent
        // items.
        uploadRequestBody.withUserEvents(list as List<UserEvent>)
        // The steps run in order: the scooter is powered off first, responseToResult turns an
        // unsuccessful response into an error that stops the chain, and only after that does
        // patchRent send the rent update.
        return api.postScooterControl(rent.rentId, ScooterControlRequestBody(ScooterControlAction.POWER_OFF))
            .flatMap { ResponseMapper.responseToResult.apply(it) as Observable<*> }
            .flatMap { api.patchRent(rent.rentId, uploadRequestBody) }
            .observeOn(SchedulerHolder.getScheduler())
    }

    override fun updateRideSetting(settingId: String, isAutoReturnTour: Boolean): Observable<*> {
        // The flag is sent as 1 for auto-return and 0 otherwise.
        return api.returnTour(
            settingId,
            ReturnTourRequest(if (isAutoReturnTour) 1 else 0)
        ).observeOn(SchedulerHolder.getScheduler())
    }

    override fun changePaymentType(
        paymentType: UserPaymentType,
        hasPlan: Boolean,
        token: String
    ): Observable<*> {
        return api.patchUserSubscriptions(
            SubscribeRequest(paymentType.rawIndex, hasPlan, token)
        ).observeOn(SchedulerHolder.getScheduler())
    }
}
