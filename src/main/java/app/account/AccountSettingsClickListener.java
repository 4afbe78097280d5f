package app.account;

import android.view.View;

import com.lanvoza.account.settings.AccountSettingsFragment;

import app.core2.b3_2;

import we.x_2;

/**
 * Click handler for the account settings screen. Kind 0 goes back, and any other kind navigates to
 * a fixed destination with no arguments.
 */
public final class AccountSettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final AccountSettingsFragment fragment;

    public AccountSettingsClickListener(AccountSettingsFragment accountSettingsFragment, int kind) {
        this.kind = kind;
        this.fragment = accountSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AccountSettingsFragment accountSettingsFragment = this.fragment;
        switch (kind) {
            case 0: {
                x_2[] properties = AccountSettingsFragment.properties;
                // Go back
                accountSettingsFragment.requireActivity().getOnBackPressedDispatcher().d();
                return;
            }
            default: {
                x_2[] properties = AccountSettingsFragment.properties;
                b3_2.a(accountSettingsFragment).k(2131296385, null);
                return;
            }
        }
    }
}
