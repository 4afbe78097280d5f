/*
 * Watches the quick-reply phone field and, after each edit, shows the submit button only when the
 * text length equals activity.numberLength, showing the clear button otherwise.
 */
package app.analytics3;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

import com.minevel.aiqua.sdk.QuickReplyActivity;

public final class PhoneLengthWatcher implements TextWatcher {
    public final QuickReplyActivity activity;
    public final ImageButton clearButton;
    public final ImageButton submitButton;

    public PhoneLengthWatcher(QuickReplyActivity quickReplyActivity, ImageButton imageButton, ImageButton imageButton2) {
        this.activity = quickReplyActivity;
        this.clearButton = imageButton;
        this.submitButton = imageButton2;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        // Only the length is compared, not whether the characters are digits; with numberLength
        // 10, nine characters keep submit hidden.
        if (s.length() == this.activity.numberLength) {
            // INVISIBLE (4) and VISIBLE (0) are swapped so that exactly one of the two buttons
            // shows after each edit.
            this.clearButton.setVisibility(4);
            this.submitButton.setVisibility(0);
            return;
        }
        this.clearButton.setVisibility(0);
        this.submitButton.setVisibility(4);
    }
}
