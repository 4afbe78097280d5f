package app.login.state;

import android.view.View;

import com.lanvoza.authentication.email.CheckEmailFragment;

import app.core2.FragmentNavLookup;
import app.core2.PhotoUriHelper;

import kotlin.reflect.KProperty;

/**
 * One listener class serves several buttons, and action selects the branch. Any action other than
 * 0, 1 or 2 falls through to default, which matches case 1.
 */
public final class CheckEmailClickListener implements View.OnClickListener {
    public final int action;
    public final CheckEmailFragment fragment;

    public CheckEmailClickListener(CheckEmailFragment checkEmailFragment, int i10) {
        this.action = i10;
        this.fragment = checkEmailFragment;
    }

    public final void onClick(View view) {
        CheckEmailFragment checkEmailFragment = this.fragment;
        switch (this.action) {
            case 0:
                KProperty[] kPropertyArr = CheckEmailFragment.$$delegatedProperties;
                FragmentNavLookup.findNavController(checkEmailFragment).n();
                return;
            case 1:
                KProperty[] kPropertyArr2 = CheckEmailFragment.$$delegatedProperties;
                checkEmailFragment.navigateToSubmitCode();
                return;
            case 2:
                KProperty[] kPropertyArr3 = CheckEmailFragment.$$delegatedProperties;
                // Focus, keyboard and caret run after updateUiForFlow(true). setSelection(length)
                // puts the caret after the existing text.
                checkEmailFragment.updateUiForFlow(true);
                checkEmailFragment.getBinding21().emailInput.requestFocus();
                PhotoUriHelper.showSoftKeyboard(checkEmailFragment.getBinding21().emailInput);
                checkEmailFragment.getBinding21().emailInput.setSelection(checkEmailFragment.getBinding21().emailInput.length());
                return;
            default:
                KProperty[] kPropertyArr4 = CheckEmailFragment.$$delegatedProperties;
                checkEmailFragment.navigateToSubmitCode();
                return;
        }
    }
}
