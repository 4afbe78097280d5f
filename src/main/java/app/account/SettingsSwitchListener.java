/*
 * Saves the two account setting switches to shared preferences. The kind given at construction
 * picks the key: 0 selects the route setting, and any other value selects the scooter search
 * setting. AccountSettingsViewModel reads the same keys, with a default of false, when it builds
 * its initial state.
 */
package app.account;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.lanvoza.account.settings.AccountSettingsFragment;

import kotlin.reflect.KProperty;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final AccountSettingsFragment fragment;

    public SettingsSwitchListener(AccountSettingsFragment accountSettingsFragment, int kind) {
        this.kind = kind;
        this.fragment = accountSettingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        AccountSettingsFragment accountSettingsFragment = this.fragment;
        switch (kind) {
            case 0: {
                // The route switch saves every change, including changes made in code.
                // SwitchStateCollector detaches this listener while it restores the checked state,
                // so restores are not written back.
                SharedPreferences.Editor editor = accountSettingsFragment.getViewModel().preferences.preferences.edit();
                editor.putBoolean("key-enable-google-direction", isChecked);
                // apply updates the in-memory preferences at once and writes to disk without
                // blocking the caller.
                editor.apply();
                return;
            }
            default: {
                // Only store changes made by the user
                if (compoundButton.isPressed()) {
                    SharedPreferences.Editor editor = accountSettingsFragment.getViewModel().preferences.preferences.edit();
                    editor.putBoolean("key-enable-scooter-search", isChecked);
                    editor.apply();
                }
                return;
            }
        }
    }
}
