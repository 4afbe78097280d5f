package app.account;

import android.view.View;

import com.lanvoza.account.settings.AccountSettingsFragment;

import androidx.navigation.fragment.FragmentKt;

import kotlin.reflect.KProperty;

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
                KProperty[] properties = AccountSettingsFragment.properties;
                // Go back
                accountSettingsFragment.requireActivity().getOnBackPressedDispatcher().d();
                return;
            }
            default: {
                KProperty[] properties = AccountSettingsFragment.properties;
                FragmentKt.a(accountSettingsFragment).k(2131296385, null);
                return;
            }
        }
    }
}
