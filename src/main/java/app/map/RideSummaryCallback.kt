/*
 * Finishes a ride once its RentDetail arrives: it builds a ReceiptInfo from the captured rent
 * data, stores it on the presenter and clears scooter state. It then hides the bottom sheet and
 * snackbar and opens the receipt screen unless the return was forced. Next it resets the
 * trunk-hint flag, logs a ride_summary display event, recenters on the user and clears
 * returnPending. Finally it may start caching in-app review info, and either records or clears the
 * rent end time on rentTimerState.
 */
package app.map

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.analytics.events.ButtonPosition
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.analytics.AnalyticsBundles
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.RentDetail
import com.lanvoza.model.domain.Scooter
import com.lanvoza.receipt.ReceiptInfo
import com.lanvoza.receipt.ReceiptInfoActivity
import com.lanvoza.receipt.TransactionInfo
import java.time.ZonedDateTime
import kotlinx.coroutines.launch

class RideSummaryCallback(
    private val presenter: MapPresenter,
    private val rent: Rent,
    private val scooter: Scooter,
    private val isForceReturn: Boolean,
    private val transactionInfo: TransactionInfo?,
    private val isRentEnded: Boolean,
) : (RentDetail) -> Unit {

    override fun invoke(rentDetail: RentDetail) {
        presenter.mapApp?.notifyMainActivityResume()

        val receiptInfo = ReceiptInfo(rent, scooter, isForceReturn, transactionInfo, rentDetail, isRentEnded)
        presenter.receiptInfo = receiptInfo

        presenter.clearScooterState()
        presenter.mapApp?.run {
            // The flag is read here, before showTrunkHint is reset further down, so the receipt
            // screen still gets this ride's value.
            val showTrunkHint = presenter.showTrunkHint
            setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
            dismissTopSnackBar()

            // Hidden again once hideable. BottomSheetBehavior will not hide a sheet that is not
            // hideable.
            setBottomSheetHideable(true)
            setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)

            // A forced return shows no receipt screen (the force-return sheet tells the rider),
            // though receiptInfo is still stored on the presenter.
            if (!isForceReturn) {
                val intent = Intent(requireActivity(), ReceiptInfoActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("key-receipt-info", receiptInfo)
                bundle.putBoolean("KEY_RECEIPT_SHOW_TRUNK_HINT", showTrunkHint)
                intent.putExtras(bundle)
                insuranceLauncher.launch(intent)
            }
        }
        presenter.showTrunkHint = false
        val analytics = presenter.analytics
        val bundle = AnalyticsBundles.createEventBundle(analytics, "view", "ride_summary")
        bundle.putString("description", TrackingEvent.RIDE_SUMMARY.description)
        bundle.putString("action", InteractionType.DISPLAY.rawValue)
        bundle.putString("type", ButtonPosition.ALL.rawValue)
        analytics.tracker.logEvent("find_wemo", rent.rentId, bundle)
        presenter.moveToUserLocation()

        presenter.returnPending = false
        // Review info is cached only after at least one return photo has been counted, and only
        // once. An existing reviewInfoJob or a detached fragment with a null context skips it.
        val counter = presenter.preferenceStore.preferences.getInt("return-scooter-photo-count", 0)
        if (counter > 0) {
            presenter.mapApp?.run {
                if (context != null && reviewInfoJob == null) {
                    timber.log.Timber.d("caching in-app [ReviewInfo]")
                    reviewInfoJob = lifecycleScope.launch { requestReviewInfo() }
                }
            }
        }

        val rentTimerState = presenter.rentTimerState
        // The end time and rent id are kept only for rides that are not too short and did not
        // involve a user battery swap. Otherwise both are cleared, so no earlier rent's values
        // remain.
        if (!rent.isRentTimeTooShort() && !scooter.userBatSwap) {
            rentTimerState.endedAt = ZonedDateTime.now()
            rentTimerState.rentId = rent.rentId
        } else {
            rentTimerState.endedAt = null
            rentTimerState.rentId = null
        }

    }
}
