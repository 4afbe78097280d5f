/*
 * Handles clicks on the email and address rows of the account settings screen. The kind chosen at
 * construction picks the row. The profile captured at that time supplies the current value, which
 * goes in a bundle to the matching edit destination through the fragment's navigation controller.
 */
package app.account;

import com.lanvoza.account.settings.AccountSettingsFragment;
import com.lanvoza.model.domain.UserProfile;

import android.view.View;

import androidx.core.os.BundleKt;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Pair;

import kotlin.reflect.KProperty;

import androidx.navigation.NavController;
import com.lanvoza.R;

public final class ProfileFieldClickListener implements View.OnClickListener {
    public final int kind;
    public final AccountSettingsFragment fragment;
    /**
     * Captured when the listener is created, so a later profile change reaches the bundle only
     * through a newly created listener.
     */
    public final UserProfile profile;

    public ProfileFieldClickListener(AccountSettingsFragment accountSettingsFragment, UserProfile userProfile, int kind) {
        this.kind = kind;
        this.fragment = accountSettingsFragment;
        this.profile = userProfile;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        UserProfile userProfile = this.profile;
        AccountSettingsFragment accountSettingsFragment = this.fragment;
        // Kind 0 opens the email editor with the key "email". Every other kind, for example 1,
        // opens the address editor with the key "address".
        switch (kind) {
            case 0: {
                NavController navController = FragmentKt.findNavController(accountSettingsFragment);
                String contactEmail = userProfile.getContactEmail();
                navController.navigate(R.id.action_account_settings_to_edit_email, BundleKt.bundleOf(new Pair<>("email", contactEmail)));
                return;
            }
            default: {
                NavController navController = FragmentKt.findNavController(accountSettingsFragment);
                String address = userProfile.getAddress();
                navController.navigate(R.id.action_account_settings_to_edit_address, BundleKt.bundleOf(new Pair<>("address", address)));
                return;
            }
        }
    }
}
