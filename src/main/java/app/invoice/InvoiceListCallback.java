/*
 * Handles the invoice list response for InvoiceActivity. On success, each invoice's id and content
 * are stored under its type, its text row is filled and shown, and the invoice marked chosen
 * becomes the selected slot. On failure, an expired-token error shows nothing, an error with a
 * local string resource shows that string, and anything else shows a generic server error toast.
 */
package app.invoice;

import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Response;

import com.lanvoza.R;
import com.lanvoza.model.domain.ErrorResponse;
import com.lanvoza.model.domain.Invoice;
import com.lanvoza.model.entity.ListResult;
import com.lanvoza.model.entity._Invoice;
import com.lanvoza.ui.activities.InvoiceActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import io.reactivex.rxjava3.functions.Consumer;

public final class InvoiceListCallback implements Consumer {
    public final InvoiceActivity activity;

    public InvoiceListCallback(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws IOException {
        Response apiResponse = (Response) o;
        activity.dismissDialog();
        // A successful response with a null body falls through to the error path. Retrofit's
        // errorBody is null for a successful response, so that case ends with the generic toast.
        if (apiResponse.isSuccessful() && (apiResponse.body() != null)) {
            ListResult<Invoice> result = (ListResult<Invoice>) apiResponse.body();
            for (_Invoice invoice : result.getData()) {
                activity.savedIds.put(invoice.getType(), invoice.getId());
                activity.savedTexts.put(invoice.getType(), invoice.getContent());

                // Type 0 has no text field
                if (invoice.getType() != 0) {
                    TextView field = activity.getEditTextAt(invoice.getType());
                    if (field != null) {
                        field.setText(invoice.getContent());
                        activity.setRowVisibility(invoice.getType(), true);
                    }
                }

                if (invoice.isChosen()) {
                    // The invoice type doubles as the slot index. The old slot is cleared only
                    // when it differs, then this slot is set and recorded. If several invoices are
                    // chosen, the last one in the list wins.
                    int index = invoice.getType();
                    if (index != activity.selectedIndex) {
                        activity.updateSlotState(activity.selectedIndex, false);
                    }
                    activity.updateSlotState(index, true);
                    activity.selectedIndex = index;
                    activity.setInvoiceResult(invoice.getType(), invoice.getContent());
                }
            }
            return;
        }

        ResponseBody body = apiResponse.errorBody();
        if (body != null) {
            ErrorResponse errorResponse =
                    ErrorResponse.jsonToErrorResponse(activity.errorParser, body.string());
            com.lanvoza.model.domain.Error error = errorResponse.getError();
            if (error != null && error.isTokenExpired()) return;
            if (error != null && error.shouldUseLocalResourceString()) {
                Toast.makeText(activity, error.getStringResource(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(activity, R.string.server_internal_error, Toast.LENGTH_SHORT).show();
    }
}
