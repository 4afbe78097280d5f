/*
 * Routes a click on the receipt screen by the type fixed at construction. Type 0 logs a
 * reopen-trunk analytics event and asks the presenter to reopen the trunk for the current rent.
 * Any other type opens the customer report screen for that rent under request code 1013.
 */
package app.receipt

import android.view.View
import app.history.ScooterKind
import com.lanvoza.receipt.ReceiptInfo
import com.lanvoza.receipt.ReceiptInfoActivity
import com.lanvoza.report.CustomerReportActivity

internal class ReceiptInfoClickListener(
    private val activity: ReceiptInfoActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val presenter = activity.presenter
                presenter.analytics.logReopenTrunk("history", "ride_records", null)
                presenter.requestOpenTrunk(presenter.getRent())
            }

            else -> {
                // When the rent detail has no vehicle model id, ScooterKind.CANDY is passed
                // instead.
                activity.startActivityForResult(
                    CustomerReportActivity.reportHelper.createReportIntent(
                        activity,
                        activity.presenter.getRent().rentId,
                        (activity.presenter.receipt as ReceiptInfo).rentDetail.vehicleModel?.id
                            ?: ScooterKind.CANDY,
                    ),
                    1013
                )
            }
        }
    }
}
