/*
 * Dialog holder for a rent input field bound to one RentInputRequest. submit passes the trimmed
 * field text, the rent and the scooter to the request's action, and closing drops the request.
 */
package app.dialog3;

import app.receipt.ParkingLotAction;
import app.support.DialogHolder;

import android.content.Context;
import android.widget.EditText;

import com.lanvoza.R;
import com.lanvoza.model.domain.Rent;
import com.lanvoza.model.domain.Scooter;

public final class RentInputDialog extends DialogHolder {
    public RentInputRequest pendingRequest;
    public boolean wasCancelled;
    public boolean wasConfirmed;
    public RentInputDialog(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override // app.support.DialogHolder
    public final void onClose() {
        this.pendingRequest = null;
    }

    public final void submit() {
        EditText editText = (EditText) this.view.findViewById(R.id.newRentField2);
        // Leading and trailing whitespace is removed, so " 12 " becomes "12"; if the field is not
        // found, String.valueOf yields the text null.
        String text = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(editText != null ? editText.getText() : null)).toString();
        RentInputRequest pair = this.pendingRequest;
        if (pair != null) {
            // With no pending request the text is read but goes nowhere.
            pair.action.apply(pair.rent, pair.scooter, text);
        }
    }
}
