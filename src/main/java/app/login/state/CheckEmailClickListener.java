/*
 * Handles clicks for several CheckEmailFragment controls with one class, choosing the behaviour
 * from the action code fixed at construction.
 */
package app.login.state;

import android.view.View;

import com.lanvoza.authentication.email.CheckEmailFragment;

import androidx.navigation.fragment.NavHostFragment;
import com.lanvoza.authentication.KeyboardHelper;

import kotlin.reflect.KProperty;

public final class CheckEmailClickListener implements View.OnClickListener {
    public final int action;
    public final CheckEmailFragment fragment;

    public CheckEmailClickListener(CheckEmailFragment checkEmailFragment, int action) {
        this.action = action;
        this.fragment = checkEmailFragment;
    }

    public final void onClick(View view) {
        CheckEmailFragment checkEmailFragment = this.fragment;
        // Code 0 navigates up and code 2 reopens the email field for editing. Code 1, and any code
        // not listed, goes to the code submission screen.
        switch (this.action) {
            case 0:
                NavHostFragment.findNavController(checkEmailFragment).navigateUp();
                return;
            case 1:
                checkEmailFragment.navigateToSubmitCode();
                return;
            case 2:
                // The UI is switched back to edit mode first, so the field is ready before it
                // takes focus and the keyboard opens.
                checkEmailFragment.updateUiForFlow(true);
                checkEmailFragment.getBinding().emailInput.requestFocus();
                KeyboardHelper.showKeyboard(checkEmailFragment.getBinding().emailInput);
                // Setting the selection at the text's length puts the cursor after the existing
                // address, for example at position 12 for a 12-character address.
                checkEmailFragment.getBinding().emailInput.setSelection(checkEmailFragment.getBinding().emailInput.length());
                return;
            default:
                checkEmailFragment.navigateToSubmitCode();
                return;
        }
    }
}
