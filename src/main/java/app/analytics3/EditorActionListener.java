/*
 * Handles the keyboard Send action on the quick-reply input: an entry of the required length
 * clicks the submit button, and any other entry clicks the clear button.
 */
package app.analytics3;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.minevel.aiqua.sdk.QuickReplyActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final QuickReplyActivity activity;
    public final ImageButton clearButton;
    public final EditText inputField;
    public final ImageButton submitButton;

    public EditorActionListener(QuickReplyActivity quickReplyActivity, EditText editText, ImageButton imageButton, ImageButton imageButton2) {
        this.activity = quickReplyActivity;
        this.inputField = editText;
        this.submitButton = imageButton;
        this.clearButton = imageButton2;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 4 is EditorInfo.IME_ACTION_SEND
        if (actionId != 4) {
            // Other editor actions are not consumed, so the default handling for them still
            // applies.
            return false;
        }
        // The entry counts as complete only at exactly activity.numberLength characters; with
        // numberLength 10, nine or eleven characters click the clear button.
        if (this.inputField.getText().length() == this.activity.numberLength) {
            this.submitButton.performClick();
        } else {
            this.clearButton.performClick();
        }
        // Returning true consumes the Send action.
        return true;
    }
}
