/*
 * Handles a failed invoice request. It closes the progress dialog and shows a short toast for a
 * SocketTimeoutException. For any other error it asks the activity to show the error for the
 * request code it was built with.
 */
package app.invoice;

import android.widget.Toast;

import com.lanvoza.R;
import com.lanvoza.ui.activities.InvoiceActivity;

import java.net.SocketTimeoutException;

import io.reactivex.rxjava3.functions.Consumer;

public final class InvoiceErrorCallback implements Consumer {
    public final InvoiceActivity activity;
    public final int requestCode;

    public InvoiceErrorCallback(InvoiceActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        activity.dismissDialog();
        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(activity, R.string.error_post_timeout, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.showErrorMessage(requestCode, null);
    }
}
