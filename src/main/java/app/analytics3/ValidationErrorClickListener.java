/*
 * Handles a click by showing a long validation toast: mode 0 reports a malformed email, and any
 * other mode reports a phone number of the wrong length.
 */
package app.analytics3;

import android.view.View;
import android.widget.Toast;

import com.minevel.aiqua.sdk.QuickReplyActivity;

public final class ValidationErrorClickListener implements View.OnClickListener {
    public final int mode;
    public final QuickReplyActivity activity;

    public ValidationErrorClickListener(QuickReplyActivity quickReplyActivity, int i) {
        this.mode = i;
        this.activity = quickReplyActivity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                Toast.makeText(this.activity, "E-Mail format is incorrect.", 1).show();
                return;
            default:
                QuickReplyActivity quickReplyActivity = this.activity;
                // The length is read at click time, so numberLength 10 gives "Number must be 10
                // digits long".
                Toast.makeText(quickReplyActivity, "Number must be " + quickReplyActivity.numberLength + " digits long", 1).show();
                return;
        }
    }
}
