/*
 * Watches the quick-reply email field and, after each edit, shows the submit button while hiding
 * the clear button when the text matches the email pattern, or does the reverse otherwise. Only
 * afterTextChanged does any work.
 */
package app.analytics3;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;

import com.minevel.aiqua.sdk.QuickReplyActivity;

import java.util.regex.Pattern;

public final class EmailValidationWatcher implements TextWatcher {
    public final QuickReplyActivity activity;
    public final ImageButton clearButton;
    public final EditText emailField;
    public final ImageButton submitButton;

    /**
     * The arguments come in the order field, clear button, submit button, unlike
     * EditorActionListener, which takes the submit button before the clear button.
     */
    public EmailValidationWatcher(QuickReplyActivity quickReplyActivity, EditText editText, ImageButton imageButton, ImageButton imageButton2) {
        this.activity = quickReplyActivity;
        this.emailField = editText;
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
        boolean z = false;
        String obj = this.emailField.getText().toString();
        Pattern compile = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        // Empty text is treated as invalid.
        if (obj != null && !"".equals(obj)) {
            // Only the first 2048 characters are checked.
            if (obj.length() > 2048) {
                obj = obj.substring(0, 2048);
            }
            z = compile.matcher(obj).matches();
        }
        if (z) {
            // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the hidden button keeps its layout
            // space and exactly one of the two buttons is visible.
            this.clearButton.setVisibility(4);
            this.submitButton.setVisibility(0);
            return;
        }
        this.clearButton.setVisibility(0);
        this.submitButton.setVisibility(4);
    }
}
