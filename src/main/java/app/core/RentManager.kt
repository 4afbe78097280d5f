/*
 * Holds the client-side state of a scooter rent and turns server payloads into that state.
 * applyRentState and applyRentInfo take in server data, updateUserRentInfo and mergeRent patch it
 * locally, and reset wipes every field along with the pending request and the poll timer. At most
 * one control request is tracked in pendingRequest, because flashScooter and controlScooter
 * dispose the previous one before subscribing. Error bodies go through handleErrorBody, while the
 * companion logs thrown errors and reports them to the callback.
 */
package app.core

import android.text.TextUtils
import app.support2.ThrottleGate
import app.storage.LocalStore
import com.lanvoza.R
import com.lanvoza.model.domain.Agent
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.PricingPlan
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.RentState
import com.lanvoza.model.domain.RentStatus
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.model.domain.UserRentInfo
import com.lanvoza.model.entity.requestbody.ScooterControlAction
import app.util.subscribeBy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.net.SocketTimeoutException
import okhttp3.ResponseBody
import retrofit2.HttpException

class RentManager(
    val api: ScooterRepository,
    val gson: com.google.gson.Gson,
    val pollTimer: LocalStore
) {

    val throttle = ThrottleGate(60000)
    /**
     * The one control request in flight. flashScooter and controlScooter replace it, and
     * disposeRequest and reset drop it.
     */
    var pendingRequest: Disposable? = null

    var rentState: RentState? = null

    var scooter: Scooter? = null

    var rent: Rent? = null

    var pricingPlan: PricingPlan? = null

    var timePlan: TimePlan? = null

    val currentAgent: Agent?
        get() = rentState?.agent

    var boxTimeoutCount = 0

    val isRenting: Boolean
        get() = rentState?.rentStatus == RentStatus.RENTING

    /**
     * True only when the rent state's tour reservation has vehicle category 3. A null anywhere
     * along that chain gives false.
     */
    val isTourVehicle: Boolean
        get() = rentState?.tourReservation?.vehicleType?.vehicleCategory == 3

    val isReserving: Boolean
        get() = rentState?.rentStatus == RentStatus.RESERVING

    var userRentInfo: UserRentInfo? = null

    /**
     * Disposes the tracked request if it is still active and then forgets it, so its handlers stop
     * receiving events.
     */
    fun disposeRequest() {
        val disposable = pendingRequest
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
        pendingRequest = null
    }

    /**
     * A body without an error object yields the generic error string. Example: two box timeouts
     * inside one throttle window report onStatus(1) and then onStatus(2), and one after the window
     * has passed reports onStatus(1) again. Box timeouts then also fall through to the final
     * onResult. Rent-not-found, forced return and an expired token reset all state and return
     * early.
     */
    fun handleErrorBody(body: ResponseBody, callback: UpdateCallback) {
        val error = ErrorResponse.jsonToErrorResponse(gson, body.string()).error
        if (error == null) {
            callback.onResult(R.string.error, false, null)
        } else {
            if (error.isBoxTimeout) {
                // The count starts over once the throttle window has passed.
                if (throttle.tryAcquire()) {
                    boxTimeoutCount = 0
                }
                val boxTimeoutCount = this.boxTimeoutCount + 1
                this.boxTimeoutCount = boxTimeoutCount
                callback.onStatus(boxTimeoutCount)
            } else {
                if (error.isRentNotFound) {
                    callback.showErrorCode(error.stringResource)
                    reset()
                    return
                }
                if (error.isNeedForceReturn) {
                    callback.showErrorCode(error.stringResource)
                    reset()
                    return
                }
                if (error.isTokenExpired) {
                    reset()
                    return
                }
            }
            if (error.shouldUseLocalResourceString()) {
                callback.onResult(error.stringResource, false, null)
            } else {
                callback.onResult(-1, false, error.type)
            }
        }
    }

    /**
     * Creates the rent if none exists. Otherwise it copies only a non-empty rentId or scooterId
     * onto it, so a partial response never blanks a known id.
     */
    fun mergeRent(newRent: Rent) {
        if (rent == null) {
            this.rent = newRent
        } else {
            if (!TextUtils.isEmpty(newRent.rentId)) {
                rent?.rentId = newRent.rentId
            }
            if (!TextUtils.isEmpty(newRent.scooterId)) {
                rent?.scooterId = newRent.scooterId
            }
        }
    }

    /**
     * rentState is cleared too, so isRenting and isReserving become false.
     */
    fun reset() {
        scooter = null
        rent = null
        pricingPlan = null
        timePlan = null
        rentState = null
        userRentInfo = null
        boxTimeoutCount = 0
        disposeRequest()
        pollTimer.cancel()
    }

    /**
     * Flashing needs a rent, a scooter and either a reservation or a tour vehicle; otherwise it
     * calls showErrorCode(-1). The reservation is read from userRentInfo, not rentState. Errors
     * and responses go to ConfigResponseHandler, built with its two arguments in opposite orders.
     */
    fun flashScooter(callback: UpdateCallback) {
        val rentState = userRentInfo
        val isReserving = rentState?.rentStatus == RentStatus.RESERVING
        if (rent == null || scooter == null || (!isReserving && !isTourVehicle)) {
            callback.showErrorCode(-1)
            return
        } else {
            disposeRequest()
            val sendScooterControl = api.sendScooterControl(
                rent!!.rentId,
                ScooterControlAction.FLASH
            )
            pendingRequest = (sendScooterControl as Observable<Any>).subscribeBy(
                onError = { ConfigResponseHandler(this, callback).invoke(it) },
                onNext = { ConfigResponseHandler(callback, this).invoke(it) },
            )
            return
        }
    }

    /**
     * Sends [action] (power on or off, open the trunk) to the rented vehicle, as flashScooter does;
     * [callback] hears the outcome. Without a rent, showErrorCode(-1).
     */
    fun controlScooter(action: ScooterControlAction, callback: UpdateCallback) {
        val rent = rent
        if (rent == null) {
            callback.showErrorCode(-1)
            return
        }
        disposeRequest()
        pendingRequest = (api.sendScooterControl(rent.rentId, action) as Observable<Any>).subscribeBy(
            onError = { ConfigResponseHandler(this, callback).invoke(it) },
            onNext = { ConfigResponseHandler(callback, this).invoke(it) },
        )
    }

    /**
     * Rebuilds userRentInfo with a new scooter, rent and status, keeping plan ids, reservation
     * time left and power status from the previous info. Example: rent.rentId "" with a previous
     * rentId "r1" keeps "r1", and an empty rent.scooterId falls back to scooter.id.
     */
    fun updateUserRentInfo(scooter: Scooter, rent: Rent, status: RentStatus) {
        var rentOrId = rent.rentId
        if (rentOrId?.isEmpty() == true) {
            rentOrId = null
        }
        if (rentOrId == null) {
            rentOrId = userRentInfo?.rentId
        }
        val scooterOrId = rent.scooterId
            .takeUnless { it.isEmpty() } ?: scooter.id
        val pricingPlanId = userRentInfo?.pricingPlanId
        val timePlanId = userRentInfo?.timePlanId
        val reservationTimeLeft = userRentInfo?.reservationTimeLeft
        val scooterPowerStatus = userRentInfo?.scooterPowerStatus

        userRentInfo = UserRentInfo(
            rentOrId,
            scooterOrId,
            scooter,
            pricingPlanId,
            timePlanId,
            reservationTimeLeft,
            scooterPowerStatus,
            status
        )
    }

    /**
     * OVER_TIME wipes everything. NO_RENTING drops only the scooter and rent, keeping the info and
     * the plans. Any other status rebuilds the rent, pricing plan and time plan from the ids in
     * info.
     */
    fun applyRentInfo(info: UserRentInfo) {
        if (info.rentStatus == RentStatus.OVER_TIME) {
            reset()
            return
        }
        userRentInfo = info
        if (info.rentStatus == RentStatus.NO_RENTING) {
            scooter = null
            rent = null
            return
        }
        scooter = info.scooter
        // Reads whatever rentState is stored at call time, so the on-demand flag follows the most
        // recent applyRentState.
        val value = rentState?.tourReservation == null
        val scooter = this.scooter
        if (scooter != null) {
            scooter.isOnDemandRent = value
        }
        // Power status is only ever raised to POWER_ON here. Any other raw value leaves the
        // scooter's status as it was.
        if (info.scooterPowerStatus == Scooter.PowerStatus.POWER_ON.rawValue) {
            val scooter = this.scooter
            if (scooter != null) {
                scooter.powerStatus = Scooter.PowerStatus.POWER_ON
            }
        }
        val rent = Rent()
        rent.rentId = info.rentId
        val userRentInfo = info.scooter
        rent.scooterId = userRentInfo?.id
        this.rent = rent
        val pricingPlan = PricingPlan()
        pricingPlan.id = info.pricingPlanId
        this.pricingPlan = pricingPlan
        val timePlan = TimePlan()
        timePlan.id = info.timePlanId
        if (timePlan.type == TimePlan.TimePlanType.DUMMY_ITEM) {
            this.timePlan = null
        } else {
            this.timePlan = timePlan
        }
    }

    /**
     * The state is stored before the OVER_TIME check, and reset clears it again, so an over-time
     * state never stays in rentState.
     */
    fun applyRentState(state: RentState) {
        rentState = state
        if (state.rentStatus == RentStatus.OVER_TIME) {
            reset()
        }
        val tourReservation = state.tourReservation
        if (tourReservation != null) {
            tourReservation.status
            tourReservation.reservationType
        }
    }

    companion object {
        @JvmStatic
        fun handleError(e: Throwable, callback: UpdateCallback) {
            logError(e)
            if (e is HttpException && e.code() == 401) {
                return
            }
            callback.onResult(
                R.string.error,
                e is SocketTimeoutException,
                null
            )
        }

        @JvmStatic
        fun logError(e: Throwable) {
            timber.log.Timber.e(e)
        }
    }
}
