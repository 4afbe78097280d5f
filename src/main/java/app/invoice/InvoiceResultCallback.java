/*
 * Handles the response to an invoice save request after closing the progress dialog, and branches
 * on mode. Mode 0 needs a successful response with a body and passes the returned invoice to
 * onInvoiceSaved. Any other mode needs only a successful status and passes null instead. Failures
 * in either mode go to handleErrorResponse with the error body.
 */
package app.invoice;

import retrofit2.Response;

import com.lanvoza.model.domain.Invoice;
import com.lanvoza.model.entity.SingleResult;
import com.lanvoza.ui.activities.InvoiceActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class InvoiceResultCallback implements Consumer {
    public final int mode;
    public final InvoiceActivity activity;
    public final int requestId;
    public final String invoiceNo;

    public InvoiceResultCallback(
            InvoiceActivity activity, int requestId, String invoiceNo, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.requestId = requestId;
        this.invoiceNo = invoiceNo;
    }

    @Override
    public void accept(Object o) {
        Response apiResponse = (Response) o;
        activity.dismissDialog();
        switch (mode) {
            case 0:
                // In mode 0, a success with a null body is treated as an error.
                if (apiResponse.isSuccessful() && (apiResponse.body() != null)) {
                    SingleResult result = (SingleResult) apiResponse.body();
                    InvoiceActivity.onInvoiceSaved(activity, requestId, invoiceNo, (Invoice) result.getData());
                    return;
                }

                InvoiceActivity.handleErrorResponse(activity, requestId, apiResponse.errorBody());
                return;
            default:
                if (apiResponse.isSuccessful()) {
                    InvoiceActivity.onInvoiceSaved(activity, requestId, invoiceNo, null);
                } else {
                    InvoiceActivity.handleErrorResponse(activity, requestId, apiResponse.errorBody());
                }
                return;
        }
    }
}
