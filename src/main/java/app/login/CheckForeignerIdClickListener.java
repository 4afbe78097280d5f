package app.login;

import Hf.K_2;

import android.provider.Settings;
import android.text.Editable;
import android.view.View;

import androidx.lifecycle.k0_2;

import app.support2.NationalIdValidator;

import com.lanvoza.authentication.idnumber.CheckForeignerIdFragment;

import app.core2.b3_2;

import we.x_2;

/**
 * One listener class serves three views. index chooses the action, and any index other than 0 or 1
 * submits the entered ID.
 */
public final class CheckForeignerIdClickListener implements View.OnClickListener {

    public final int index;
    public final CheckForeignerIdFragment fragment;

    public CheckForeignerIdClickListener(CheckForeignerIdFragment checkForeignerIdFragment, int index) {
        this.index = index;
        this.fragment = checkForeignerIdFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        CheckForeignerIdFragment checkForeignerIdFragment = this.fragment;
        // Cases 0 and 1 pass different fixed ids with no arguments and do nothing else.
        switch (index) {
            case 0: {
                x_2[] properties = CheckForeignerIdFragment.bindingProperties;
                b3_2.a(checkForeignerIdFragment).k(2131296396, null);
                break;
            }
            case 1: {
                x_2[] properties = CheckForeignerIdFragment.bindingProperties;
                b3_2.a(checkForeignerIdFragment).k(2131296395, null);
                break;
            }
            default: {
                x_2[] properties = CheckForeignerIdFragment.bindingProperties;
                Editable text = checkForeignerIdFragment.getBinding().foreignerIdInput.getText();
                // A null text, or input the pattern does not match, ends the click silently
                // without any message.
                if (text != null) {
                    String input = text.toString();
                    // find() accepts a match anywhere in the input, not only a whole-string match.
                    if (input != null && NationalIdValidator.alphanumericPattern.matcher(input).find()) {
                        // This is null when the setting is absent, and it is passed on unchecked.
                        String androidId = Settings.Secure.getString(checkForeignerIdFragment.requireContext().getContentResolver(), "android_id");
                        CheckForeignerIdViewModel checkForeignerIdViewModel = checkForeignerIdFragment.getViewModel();
                        K_2.v(k0_2.l(checkForeignerIdViewModel), null, null, new ForeignerIdSubmitAction(checkForeignerIdViewModel, input, androidId, null), 3);
                    }
                }
                break;
            }
        }
    }
}
