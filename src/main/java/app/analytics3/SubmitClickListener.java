/*
 * Handles the quick-reply submit click. Mode 0 stores the typed text as the qgEmail profile value,
 * any other mode parses it as a long for qgPhoneNumber, and both then finish the activity.
 */
package app.analytics3;

import android.view.View;
import android.widget.EditText;

import com.minevel.aiqua.sdk.QuickReplyActivity;

public final class SubmitClickListener implements View.OnClickListener {
    public final SdkCoordinator callback;
    public final int mode;
    public final QuickReplyActivity activity;
    public final EditText inputField;

    public SubmitClickListener(QuickReplyActivity quickReplyActivity, EditText editText, SdkCoordinator sdkCoordinator, int i) {
        this.mode = i;
        this.activity = quickReplyActivity;
        this.inputField = editText;
        this.callback = sdkCoordinator;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.callback.setProfileValue(this.inputField.getText().toString(), "qgEmail");
                this.activity.finish();
                return;
            default:
                // Long.parseLong throws NumberFormatException for text that is not a decimal
                // number within long range, and finish is then not reached; leading zeros are
                // lost, so "0123" is stored as 123.
                this.callback.setProfileValue(Long.valueOf(Long.parseLong(this.inputField.getText().toString())), "qgPhoneNumber");
                this.activity.finish();
                return;
        }
    }
}
