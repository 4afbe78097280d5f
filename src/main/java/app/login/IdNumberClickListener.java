package app.login;

import Hf.K_2;

import android.provider.Settings;
import android.text.Editable;
import android.view.View;

import androidx.lifecycle.k0_2;

import app.support2.NationalIdValidator;

import com.lanvoza.authentication.idnumber.CheckIdNumberFragment;

import app.core2.b3_2;

import we.x_2;

/**
 * One listener class serves three views. index chooses the action, and any index other than 0 or 1
 * submits the entered number.
 */
public final class IdNumberClickListener implements View.OnClickListener {

    public final int index;
    public final CheckIdNumberFragment fragment;

    public IdNumberClickListener(CheckIdNumberFragment checkIdNumberFragment, int index) {
        this.index = index;
        this.fragment = checkIdNumberFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CheckIdNumberFragment checkIdNumberFragment = this.fragment;
        // Cases 0 and 1 pass different fixed ids with no arguments and do nothing else.
        switch (index) {
            case 0: {
                x_2[] properties = CheckIdNumberFragment.bindingProperties;
                b3_2.a(checkIdNumberFragment).k(2131296401, null);
                break;
            }
            case 1: {
                x_2[] properties = CheckIdNumberFragment.bindingProperties;
                b3_2.a(checkIdNumberFragment).k(2131296400, null);
                break;
            }
            default: {
                x_2[] properties = CheckIdNumberFragment.bindingProperties;
                Editable text = checkIdNumberFragment.getBinding().idNumberInput.getText();
                // A null text, or input that fails isValidNationalId, ends the click silently
                // without any message.
                if (text != null) {
                    String input = text.toString();
                    if (input != null && NationalIdValidator.isValidNationalId(input)) {
                        // This is null when the setting is absent, and it is passed on unchecked.
                        String androidId = Settings.Secure.getString(checkIdNumberFragment.requireContext().getContentResolver(), "android_id");
                        CheckIdNumberViewModel checkIdNumberViewModel = checkIdNumberFragment.getViewModel();
                        K_2.v(k0_2.l(checkIdNumberViewModel), null, null, new IdNumberSubmitAction(checkIdNumberViewModel, input, androidId, null), 3);
                    }
                }
                break;
            }
        }
    }
}
