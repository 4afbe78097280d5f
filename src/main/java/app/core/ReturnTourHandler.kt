/*
 * Handles the response of a tour-return check. At the return location, a tour return shows an
 * overdue warning with days, hours and fee, or asks the API to convert the tour into a rent if it
 * is not overdue. A non-tour return reports success for the constructor's reservation and resets
 * the RentManager. Elsewhere, a dialog names the required return location, while a failed or empty
 * response shows a data-error failure.
 */
package app.core

import app.api.ApiResponse
import app.callbacks.ResultCallback
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.map.MapFragment
import app.map.OverdueConfirmListener
import app.map.ReturnFlowHandler
import app.util.subscribeWithCallbacks
import com.lanvoza.R
import com.lanvoza.model.domain.RentState
import com.lanvoza.model.domain.ReturnTourResult
import com.lanvoza.model.entity.SingleResult

class ReturnTourHandler(
    private val view: ReturnFlowHandler,
    private val isTourReturn: Boolean,
    private val presenter: RentManager,
    private val reservation: RentState.TourReservation
) : (ApiResponse<SingleResult<ReturnTourResult>>) -> Unit {
    override fun invoke(response: ApiResponse<SingleResult<ReturnTourResult>>) {
        if (response.response.isSuccessful) {
            val returnTourResult = response.data?.data
            if (returnTourResult != null) {
                if (returnTourResult.isInReturnLocation) {
                    if (isTourReturn) {
                        // isOverDue is nullable and only true counts, so null takes the conversion
                        // path.
                        if (returnTourResult.isOverDue == true) {
                            // Both overdue values must be present when the tour is overdue; the
                            // assertions throw otherwise.
                            val overDueFee = returnTourResult.overdueFee!!
                            val overDueTime = returnTourResult.overdueTime!!
                            (view.presenter.view as MapFragment?)?.hideLoading()
                            val fragment = view.presenter.view as MapFragment?
                            if (fragment != null && fragment.isAdded && fragment.context != null) {
                                val dialog = StatusDialog(fragment.requireContext(), StatusType.WARNING)
                                dialog.setTitle(fragment.getString(2131953757))
                                // The fee is passed as an Int, so a fractional fee such as 12.9 is
                                // shown as 12.
                                dialog.setMessage(
                                    fragment.getString(2131953756, overDueTime.days, overDueTime.hours, overDueFee.toInt()),
                                    false
                                )
                                dialog.positiveButtonTextRes = 2131951900
                                dialog.cancelable = false
                                dialog.onPositiveClick = OverdueConfirmListener(fragment)
                                dialog.show()
                            }
                        } else {
                            // The reservation comes from the RentManager's current rent state, not
                            // from the constructor's reservation, and the assertion throws if none
                            // is held.
                            val tourReservation = presenter.rentState?.tourReservation!!
                            presenter.api.convertTourToRent(tourReservation.id, false).subscribeWithCallbacks(
                                onError = TourReturnErrorHandler(presenter, view, 1),
                                onNext = ResultCallback(view, tourReservation, presenter, 9)
                            )
                        }
                    } else {
                        view.onReturnSucceeded(reservation.id)
                        presenter.reset()
                    }
                } else {
                    // If the result has no return location, nothing is shown.
                    returnTourResult.returnLocation?.let { returnLocation ->
                        (view.presenter.view as MapFragment?)?.hideLoading()
                        val fragment = view.presenter.view as MapFragment?
                        if (fragment != null) {
                            val name = returnLocation.name
                            // The dialog is built only while the fragment is attached and has a
                            // context.
                            if (fragment.isAdded && fragment.context != null) {
                                val dialog = StatusDialog(fragment.requireContext(), StatusType.FAIL)
                                dialog.setTitle(fragment.getString(2131952658))
                                dialog.setMessage(fragment.getString(2131951905, name), false)
                                dialog.positiveButtonTextRes = 2131951963
                                dialog.cancelable = false
                                dialog.show()
                            }
                        }
                    }
                }
            } else {
                view.showFailure(R.string.response_error_data, false)
            }
        } else {
            (view.presenter.view as MapFragment?)?.hideLoading()
            // A failed HTTP response hides loading before it reports the failure.
            view.showFailure(R.string.response_error_data, false)
        }
    }
}
