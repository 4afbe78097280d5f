/*
 * Handles clicks on the ID-number screen by the index set at construction. Two indexes navigate to
 * the phone-number or foreign-ID screen. Any other index checks the typed ID with
 * NationalIdValidator.isValidNationalId and submits it through the view model together with the
 * device's Android ID.
 */
package app.login;


import android.provider.Settings;
import android.text.Editable;
import android.view.View;


import app.support2.NationalIdValidator;

import com.lanvoza.authentication.idnumber.CheckIdNumberFragment;

import androidx.navigation.fragment.NavHostFragment;
import com.lanvoza.R;


public final class IdNumberClickListener implements View.OnClickListener {

    /**
     * Index 0 and index 1 navigate, and all other values, negatives included, submit.
     */
    public final int index;
    public final CheckIdNumberFragment fragment;

    public IdNumberClickListener(CheckIdNumberFragment checkIdNumberFragment, int index) {
        this.index = index;
        this.fragment = checkIdNumberFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CheckIdNumberFragment checkIdNumberFragment = this.fragment;
        switch (index) {
            case 0: {
                NavHostFragment.findNavController(checkIdNumberFragment).navigate(R.id.action_checkIdNumberFragment_to_checkPhoneNumberFragment);
                break;
            }
            case 1: {
                NavHostFragment.findNavController(checkIdNumberFragment).navigate(R.id.action_checkIdNumberFragment_to_checkForeignerIdFragment);
                break;
            }
            default: {
                Editable text = checkIdNumberFragment.getBinding().idNumberInput.getText();
                if (text != null) {
                    String input = text.toString();
                    // Null text or a failed check ends the click silently: nothing is submitted
                    // and no message is shown.
                    if (input != null && NationalIdValidator.isValidNationalId(input)) {
                        // Looked up from Settings.Secure on each click and handed to
                        // submitIdNumber unchanged, next to the raw input.
                        String androidId = Settings.Secure.getString(checkIdNumberFragment.requireContext().getContentResolver(), "android_id");
                        CheckIdNumberViewModel checkIdNumberViewModel = checkIdNumberFragment.getViewModel();
                        IdLoginKt.submitIdNumber(checkIdNumberViewModel, input, androidId);
                    }
                }
                break;
            }
        }
    }
}
