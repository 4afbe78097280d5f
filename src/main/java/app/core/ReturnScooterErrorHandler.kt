/*
 * Two callbacks for the scooter-return request. A thrown error is logged and shown as a generic
 * message, flagged as a timeout for SocketTimeoutException. A successful response finishes the
 * ride, works out whether the trunk stayed open too long, hands the rent to returnScooter,
 * refreshes the views and resets the RentManager. A failed response is parsed and dispatched on
 * its error type or flags, and each branch shows its own dialog or message and returns.
 */
package app.core

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.analytics.trackEvent
import app.api.ApiResponse
import app.common.ErrorView
import app.config.RemoteConfigSource
import app.dialog.AlertBuilder
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.listeners.ReturnCheckDialogListener
import app.map.MapFragment
import app.map.MapPresenter
import app.resources.ColorCompat
import com.lanvoza.R
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.ReturnScooterFallback
import com.lanvoza.model.domain.UserEvent
import com.lanvoza.model.entity.SingleResult
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

class ReturnScooterErrorHandler(
    private val presenter: RentManager,
    private val messageView: ErrorView
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.logError(throwable)
        val isTimeout = throwable is SocketTimeoutException
        messageView.showError(R.string.response_error, isTimeout, null)
    }
}

class ReturnScooterResultHandler(
    private val messageView: ErrorView,
    private val presenter: RentManager
) : (ApiResponse<SingleResult<Rent>>) -> Unit {
    override fun invoke(result: ApiResponse<SingleResult<Rent>>) {
        // The ErrorView's presenter is cast to MapPresenter before either branch runs, so any
        // other presenter type throws a ClassCastException, even for error responses.
        val mapPresenter = messageView.presenter as MapPresenter
        if (result.response.isSuccessful) {
            val rent = result.data?.data
            // A successful response without a rent body is treated as a data error, and nothing
            // about the ride is changed.
            if (rent == null) {
                messageView.showError(R.string.response_error_data, false, null)
                return
            }
            // The RentManager must still hold the scooter here; the non-null assertion throws
            // otherwise.
            val scooter = presenter.scooter!!
            mapPresenter.analytics.logger.trackEvent("scooter_return_success")
            (mapPresenter.view as MapFragment?)?.hideLoading()
            mapPresenter.finishRide()
            mapPresenter.clearRideInfo()
            val openTrunkMinutes = (mapPresenter.remoteConfig.source as RemoteConfigSource)
                .getLong("ride_summary_need_open_trunk_during_time").toInt()
            // Set when the trunk was opened longer before the key-off than the configured minutes
            var trunkOpenTooLong = false
            // A user battery swap skips the check, and so does a missing open-trunk event, key-off
            // event or timestamp; each of these leaves the flag false.
            if (!scooter.userBatSwap) {
                val rentManager = mapPresenter.rentManager
                val openTrunkEvent = rentManager.userEvents.latest(UserEvent.Type.OPEN_TRUNK)
                if (openTrunkEvent != null) {
                    val keyOffEvent = rentManager.userEvents.latest(UserEvent.Type.KEY_OFF)
                    if (keyOffEvent != null) {
                        // For 5 configured minutes the limit is 300 seconds. Open-trunk at 650 s
                        // and key-off at 1000 s differ by 350 s, which sets the flag; a difference
                        // of exactly 300 s does not.
                        val limitSeconds = TimeUnit.SECONDS.convert(openTrunkMinutes.toLong(), TimeUnit.MINUTES)
                        val keyOffTime = keyOffEvent.dateTime
                        if (keyOffTime != null) {
                            val openTrunkTime = openTrunkEvent.dateTime
                            trunkOpenTooLong = openTrunkTime != null &&
                                keyOffTime.toEpochSecond() - openTrunkTime.toEpochSecond() > limitSeconds
                        }
                    }
                }
            }
            // Assigned on every successful return, so a value left from an earlier ride is
            // overwritten.
            mapPresenter.trunkOpenTimeExceeded = trunkOpenTooLong
            mapPresenter.returnScooter(rent, scooter, false, messageView.isTourReturn)
            mapPresenter.refreshRentView()
            mapPresenter.refreshMapView()
            // The pending return is cleared and the RentManager reset only after the rent has been
            // handed on and the views refreshed.
            mapPresenter.pendingReturn = null
            presenter.reset()
        } else {
            val responseBody = result.errorBody
            if (responseBody == null) {
                messageView.showError(R.string.response_error_data, false, null)
                return
            }
            // The body is parsed with the RentManager's Gson, and ReturnScooterFallback is named
            // as the type for the fallback data read in the return-check branch.
            val error = ErrorResponse.jsonToErrorResponse(
                ReturnScooterFallback::class.java, presenter.gson, responseBody.string()
            )
            val apiError = error.error
            if (apiError == null) {
                messageView.showError(R.string.response_error_data, false, null)
                return
            }
            // Error types are checked in a fixed order and each matched branch returns, so the
            // later flag checks such as isTokenExpired run only for other types.
            if (apiError.type == "RENTAL_RETURN_CHECK_INVALID") {
                // The cast assumes that the fallback data for this type is a
                // ReturnScooterFallback.
                val data = error.fallbackError.data as ReturnScooterFallback
                error.fallbackError.message
                (mapPresenter.view as MapFragment?)?.hideLoading()
                val isPowerOn = data.isPowerOn
                // Anything but exactly two batteries counts as not returned, so a quantity of 1 or
                // 3 both set this flag.
                val isBatteryNotReturned = data.batteryQuantity != 2
                val isTrunkOpen = data.isTrunkOpen
                val fragment = mapPresenter.view as MapFragment?
                if (fragment != null) {
                    val dialog = StatusDialog(fragment.requireContext(), StatusType.FAIL)
                    dialog.dismissible = false
                    dialog.setTitle(fragment.getString(2131953414))
                    val errorMsg = StringBuilder()
                    // Only the first matching reason is listed, in this priority: power on, trunk
                    // open, battery not returned, then a general line. The shared closing text is
                    // appended after it.
                    if (isPowerOn) {
                        errorMsg.append(fragment.getString(2131953415))
                        errorMsg.append("\n")
                    } else if (isTrunkOpen) {
                        errorMsg.append(fragment.getString(2131953417))
                        errorMsg.append("\n")
                    } else if (isBatteryNotReturned) {
                        errorMsg.append(fragment.getString(2131953412))
                        errorMsg.append("\n")
                    } else {
                        errorMsg.append(fragment.getString(2131953416))
                        errorMsg.append("\n")
                    }
                    dialog.setMessage(errorMsg.append(fragment.getString(2131953413)).toString(), false)
                    dialog.positiveButtonTextRes = 2131952218
                    // The positive button's listener is given the battery and trunk flags and the
                    // fragment that built the dialog.
                    val listener = ReturnCheckDialogListener(0)
                    listener.batteryNotReturned = isBatteryNotReturned
                    listener.trunkOpen = isTrunkOpen
                    listener.fragment = fragment
                    dialog.onPositiveClick = listener
                    dialog.show()
                }
                return
            }
            if (apiError.type == "SCOOTER_NOT_IN_ZONE") {
                apiError.stringResource
                (mapPresenter.view as MapFragment?)?.hideLoading()
                // The alert is shown only while the fragment is attached and has a context;
                // otherwise this branch just hides loading and returns.
                val fragment = mapPresenter.view as MapFragment?
                if (fragment != null && fragment.isAdded && fragment.context != null) {
                    val builder = AlertBuilder(fragment.requireContext())
                    builder.setMessage(2131952693)
                    builder.setPositiveButton(2131951965, null)
                    builder.show()
                }
                return
            }
            if (apiError.type == "SCOOTER_POSITION_NOT_IN_REGIONAL_OPERATOR_ZONE") {
                (mapPresenter.view as MapFragment?)?.hideLoading()
                val fragment = mapPresenter.view as MapFragment?
                if (fragment != null) {
                    val dialog = StatusDialog(fragment.requireContext(), StatusType.FAIL)
                    dialog.setTitle(fragment.getString(2131953064))
                    val message = SpannableStringBuilder()
                    message.append(fragment.getString(2131953061))
                    val color = ColorCompat.getColor(fragment.requireContext(), 2131100499)
                    val colorSpan = ForegroundColorSpan(color)
                    // Both starts are taken after the first string, so the bold and colour spans
                    // cover exactly the second string.
                    val colorStart = message.length
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val boldStart = message.length
                    message.append(fragment.getString(2131953062))
                    message.setSpan(boldSpan, boldStart, message.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    // SPAN_INCLUSIVE_EXCLUSIVE does not extend a span over text appended at its
                    // end, so the third string stays unstyled.
                    message.setSpan(colorSpan, colorStart, message.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    message.append(fragment.getString(2131953063))
                    dialog.setMessage(SpannedString(message), false)
                    dialog.positiveButtonTextRes = 2131951965
                    dialog.cancelable = false
                    dialog.show()
                }
                return
            }
            if (apiError.isParkingLotNonReturnable) {
                val stringResource = apiError.stringResource
                (mapPresenter.view as MapFragment?)?.hideLoading()
                // stringResource is only tested against -1. A value of -1 gives a generic error
                // dialog; any other value gives a fixed message dialog that does not use it.
                if (stringResource != -1) {
                    (mapPresenter.view as MapFragment?)?.showMessageDialog(2131953739, 2131953661)
                } else {
                    (mapPresenter.view as MapFragment?)?.showErrorDialog(R.string.response_error_data, true)
                }
                return
            }
            if (apiError.isNeedForceReturn) {
                // The force-return view receives the error's string resource, and the RentManager
                // is reset afterwards.
                messageView.showForceReturn(apiError.stringResource)
                presenter.reset()
                return
            }
            // An expired token only resets the RentManager; this branch shows no message.
            if (apiError.isTokenExpired) {
                presenter.reset()
                return
            }
            // Any other error shows a local string resource if one applies; otherwise -1 is passed
            // with the raw error type as the text.
            if (apiError.shouldUseLocalResourceString()) {
                messageView.showError(apiError.stringResource, false, null)
            } else {
                messageView.showError(-1, false, apiError.type)
            }
        }
    }
}
