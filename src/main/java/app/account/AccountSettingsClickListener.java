/*
 * Handles clicks for two buttons on the account settings screen, choosing the action from the kind
 * passed in at construction. Kind 0 sends a back press through the activity's dispatcher. Any
 * other value opens the phone editing destination through the fragment's navigation controller.
 */
package app.account;

import android.view.View;

import com.lanvoza.account.settings.AccountSettingsFragment;

import androidx.navigation.fragment.FragmentKt;

import kotlin.reflect.KProperty;
import com.lanvoza.R;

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
        // Any kind other than 0 falls to the default branch, so a further action needs its own
        // case before it.
        switch (kind) {
            case 0: {
                // Go back
                accountSettingsFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                FragmentKt.findNavController(accountSettingsFragment).navigate(R.id.action_account_settings_to_edit_phone, null);
                return;
            }
        }
    }
}
