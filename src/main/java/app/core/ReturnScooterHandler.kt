/*
 * Two callbacks for the force-return request. A thrown error is logged and shown as a generic
 * message, flagged as a timeout for SocketTimeoutException. A successful response with a body
 * marks the rent as not renting and the scooter as powered off, then finishes the ride and logs an
 * analytics event. It then hands the rent to returnScooter, switches the force-return dialog to
 * its success state and resets the RentManager. A failure maps the parsed error to a reset or a
 * message.
 */
package app.core

import android.view.View
import app.data.Dispatcher
import api.ApiResponse
import api.errorBody
import app.map.ConnectionPredicate
import app.map.MapFragment
import com.lanvoza.R
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.RentStatus
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.entity.SingleResult
import java.net.SocketTimeoutException

class ForceReturnFailureHandler(private val presenter: RentManager, private val errorView: ConnectionPredicate) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        RentManager.logError(it)
        val requestTimeout = it is SocketTimeoutException
        errorView.showError(R.string.response_error, requestTimeout, null)
    }
}

class ReturnScooterHandler(private val errorView: ConnectionPredicate, private val presenter: RentManager) : (ApiResponse<SingleResult<Rent>>) -> Unit {
    override fun invoke(it: ApiResponse<SingleResult<Rent>>) {
        if (it.isSuccessful) {
            val scooterReturn = it.body()
            if (scooterReturn != null) {
                // The local rent status and power state are updated before the response data is
                // read.
                presenter.userRentInfo?.rentStatus = RentStatus.NO_RENTING
                presenter.scooter?.apply { powerStatus = Scooter.PowerStatus.POWER_OFF }

                val rent = scooterReturn.data
                // This assertion throws if the RentManager no longer holds a scooter.
                val scooter = presenter.scooter!!
                val mapPresenter = errorView.presenter
                mapPresenter.finishRide()
                mapPresenter.clearRideInfo()
                val pages = mapPresenter.pages
                val analytics = mapPresenter.analytics
                val bundle = analytics.createBaseBundle()
                // The event carries the rent id and the map presenter's pages value as a string.
                bundle.putString("rent_id", rent.rentId)
                bundle.putString("pages", pages.toString())
                Dispatcher.logEventDefault(analytics.tracker, "exception_return_click_return", bundle, 4)
                mapPresenter.returnScooter(rent, scooter, true, false)

                val dialog = (mapPresenter.view as MapFragment?)?.forceReturnDialog
                if (dialog != null) {
                    // The button is disabled, made unclickable and stripped of its listener, then
                    // set to INVISIBLE, which hides it but keeps its layout space.
                    dialog.forceReturnButton.apply {
                        isEnabled = false
                        isClickable = false
                        setOnClickListener(null)
                    }
                    dialog.forceReturnButton.visibility = View.INVISIBLE
                    dialog.returnScooterSuccessTextView.visibility = View.VISIBLE
                }

                mapPresenter.pendingReturn = null
                presenter.reset()
            } else {
                errorView.showError(R.string.response_error_data, false, null)
            }
        } else {
            val responseBody = it.errorBody
            // A missing body, or an error field that parses to null, both end in the generic
            // data-error message.
            val errorData = if (responseBody != null) {
                ErrorResponse.jsonToErrorResponse(presenter.gson, responseBody.string()).error
            } else {
                null
            }
            if (errorData != null) {
                // An expired token resets the RentManager without a message. Other errors show a
                // local string resource, or fall back to the raw error type with an id of -1.
                if (errorData.isTokenExpired) {
                    presenter.reset()
                } else if (errorData.shouldUseLocalResourceString()) {
                    errorView.showError(errorData.stringResource, false, null)
                } else {
                    errorView.showError(-1, false, errorData.type)
                }
            } else {
                errorView.showError(R.string.response_error_data, false, null)
            }
        }
    }
}
