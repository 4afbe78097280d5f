/*
 * Pushes each AccountUiState into the two switches on the account settings screen. invoke casts
 * the value, and create keeps it in a fresh instance bound to the fragment. invokeSuspend sets the
 * route switch's enabled state, opacity and checked state, then the scooter search switch's
 * checked state. It attaches a new SettingsSwitchListener to each switch afterwards, so that later
 * user changes are saved.
 */
package app.account;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanvoza.account.settings.AccountSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.reflect.KProperty;

public final class SwitchStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final AccountSettingsFragment fragment;

    public SwitchStateCollector(AccountSettingsFragment accountSettingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = accountSettingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SwitchStateCollector switchStateCollector = new SwitchStateCollector(this.fragment, continuation);
        switchStateCollector.state = obj;
        return switchStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SwitchStateCollector) create((AccountUiState) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        AccountUiState accountUiState = (AccountUiState) this.state;
        boolean routeChecked = accountUiState.isRouteSettingChecked();
        AccountSettingsFragment accountSettingsFragment = this.fragment;
        MaterialSwitch materialSwitch = accountSettingsFragment.getRouteSwitch();
        // When getEnableRoute is false, the switch is disabled and drawn at 30 percent opacity.
        // Otherwise it is enabled at full opacity.
        boolean enableRoute = accountUiState.getEnableRoute();
        materialSwitch.setEnabled(enableRoute);
        if (!enableRoute) {
            materialSwitch.setAlpha(0.3f);
        } else {
            materialSwitch.setAlpha(1.0f);
        }
        // Detach the listener so restoring the state is not stored as a user change
        materialSwitch.setOnCheckedChangeListener(null);
        materialSwitch.setChecked(routeChecked);
        materialSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(accountSettingsFragment, 0));
        // This switch is set while any earlier listener is still attached, so that listener sees
        // the change. Kind 1 saves only when the switch reports being pressed, which keeps this
        // restore from being stored.
        MaterialSwitch materialSwitch2 = accountSettingsFragment.getScooterSearchSwitch();
        materialSwitch2.setChecked(accountUiState.isScooterSearchSettingChecked());
        // A new listener is created on every emission and replaces the previous one.
        materialSwitch2.setOnCheckedChangeListener(new SettingsSwitchListener(accountSettingsFragment, 1));
        return Unit.INSTANCE;
    }
}
