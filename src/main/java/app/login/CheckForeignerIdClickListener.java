/*
 * Handles clicks on the foreign-ID screen, choosing the action by the index fixed at construction.
 * Two indexes navigate to sibling screens. Any other index reads the typed ID, checks it against a
 * pattern and submits it through the screen's view model together with the device's Android ID.
 */
package app.login;


import android.provider.Settings;
import android.text.Editable;
import android.view.View;


import app.support2.NationalIdValidator;

import com.lanvoza.authentication.idnumber.CheckForeignerIdFragment;

import androidx.navigation.fragment.NavHostFragment;
import com.lanvoza.R;


public final class CheckForeignerIdClickListener implements View.OnClickListener {

    /**
     * Index 0 and index 1 navigate, and every other value, negatives included, goes to submission.
     */
    public final int index;
    public final CheckForeignerIdFragment fragment;

    public CheckForeignerIdClickListener(CheckForeignerIdFragment checkForeignerIdFragment, int index) {
        this.index = index;
        this.fragment = checkForeignerIdFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        CheckForeignerIdFragment checkForeignerIdFragment = this.fragment;
        switch (index) {
            case 0: {
                NavHostFragment.findNavController(checkForeignerIdFragment).navigate(R.id.action_checkForeignerIdFragment_to_checkPhoneNumberFragment);
                break;
            }
            case 1: {
                NavHostFragment.findNavController(checkForeignerIdFragment).navigate(R.id.action_checkForeignerIdFragment_to_checkIdNumberFragment);
                break;
            }
            default: {
                Editable text = checkForeignerIdFragment.getBinding().foreignerIdInput.getText();
                if (text != null) {
                    String input = text.toString();
                    // find() succeeds if the pattern matches anywhere in the text, not only across
                    // the whole string. When it fails, or the text is null, the click does nothing
                    // and gives no feedback.
                    if (input != null && NationalIdValidator.alphanumericPattern.matcher(input).find()) {
                        // Read from Settings.Secure on each click and passed on as returned,
                        // beside the raw input.
                        String androidId = Settings.Secure.getString(checkForeignerIdFragment.requireContext().getContentResolver(), "android_id");
                        CheckForeignerIdViewModel checkForeignerIdViewModel = checkForeignerIdFragment.getViewModel();
                        IdLoginKt.submitForeignerId(checkForeignerIdViewModel, input, androidId);
                    }
                }
                break;
            }
        }
    }
}
