package app.callbacks

import android.widget.Toast
import com.lanvoza.R
import com.lanvoza.ui.activities.InvoiceActivity
import io.reactivex.rxjava3.functions.Consumer
import java.net.SocketTimeoutException

/**
 * Error handler of the invoice-settings requests (the InvoiceActivity branch of the merged ActionConsumer):
 * the progress dialog goes, then a timeout gets its own message and every other error the generic one.
 */
class InvoiceErrorConsumer(private val activity: InvoiceActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        activity.dismissDialog()
        if (t is SocketTimeoutException) {
            Toast.makeText(activity, R.string.t_invoice_send_time_out, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, R.string.t_sign_in_error, Toast.LENGTH_SHORT).show()
        }
    }
}
