/*
 * Dispatches a dialog's cancel to one of six behaviours picked by kind, casting the untyped target
 * to the type that kind expects. Kinds 0 to 4 are matched explicitly, and every other value is
 * treated as a StatusDialog.
 */
package app.map

import android.content.DialogInterface
import app.dialog3.ConfirmDialog
import app.dialog3.RentInputDialog
import app.dialog3.StatusDialog
import app.di.ConfigListener
import app.receipt.RentCancelFunction
import app.scanner.QrScannerAnalyzer
import app.util.BundleFactory
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.Scooter

class CancelListener(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        val f = target
        when (kind) {
            0 -> {
                f as RentalDateTimePickerFragment
                f.userEventTracker.dispatcher.logEvent("date_picker_dismiss", BundleFactory.of(Pair("view", "mappage")))
            }
            1 -> {
                f as QrScannerAnalyzer
                f.activity.finish()
            }
            2 -> {
                // This is the only kind that accepts a null target, in which case the cancel does
                // nothing.
                f as ConfigListener?
                f?.onDismiss()
            }
            3 -> {
                f as RentInputDialog
                // The pending request's fields are cast to the cancel function, rent and scooter,
                // and the function is invoked with them. With no pending request, nothing runs.
                f.pendingRequest?.let { request ->
                    (request.e as RentCancelFunction).invoke(request.c as Rent, request.d as Scooter)
                }
            }
            4 -> {
                f as ConfirmDialog
                // Cancelling without confirming drops the pending action so it cannot run later.
                if (f.confirmed.not()) {
                    f.pendingAction = null
                }
            }
            else -> {
                f as StatusDialog
                // The dismiss callback runs, if set, before the dialog is closed, and only when
                // the user has not confirmed.
                if (f.confirmed.not()) {
                    f.dismissAction?.onDismiss()
                    f.dismissDialog()
                }
            }
        }
    }
}
