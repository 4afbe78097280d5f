/*
 * Reacts to the result of a scooter return. A failure resumes the main activity and shows an error
 * with a generic retry message. A success logs an event, stops map events and clears scooter
 * state, then hides the bottom sheet and shows the order's receipt.
 */
package app.map

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.R
import com.lanvoza.receipt.CarReceiptInfo

class ReturnFlowHandler(private val presenter: MapPresenter) {

    fun showFailure(displayCode: Int, isHandled: Boolean) {
        (presenter.view as MapFragment?)?.notifyMainActivityResume()
        presenter.showErrorMessage(isHandled, null, displayCode, R.string.com_lanvoza_something_wrong_try_again)
    }

    fun onReturnSucceeded(orderId: String) {
        presenter.analytics.tracker.logEvent(
            "scooter_return_success",
            null, null
        )
        (presenter.view as MapFragment?)?.notifyMainActivityResume()
        presenter.disposeMapEvents()
        presenter.clearScooterState()
        val receiptInfo = CarReceiptInfo(orderId, null, null, null)
        // The event and state cleanup above has already run even when no MapFragment is attached;
        // in that case only these UI steps are skipped.
        val fragment = presenter.view as MapFragment? ?: return
        fragment.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
        fragment.dismissTopSnackBar()
        fragment.setBottomSheetHideable(true)
        fragment.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
        fragment.showCarReceipt(receiptInfo)
    }
}
