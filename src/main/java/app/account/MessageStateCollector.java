package app.account;

import com.lanvoza.account.settings.AccountSettingsFragment;

import app.support2.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import we.x_2;

import Kf.s0_2;

/**
 * Shows a message for each emitted flag, then writes a modified copy of the current profileState
 * value.
 */
public final class MessageStateCollector extends ie.i_2 implements Function2 {
    public boolean enabled;
    public final AccountSettingsFragment fragment;

    public MessageStateCollector(AccountSettingsFragment accountSettingsFragment, ge.a_2 continuation) {
        super(2, continuation);
        this.fragment = accountSettingsFragment;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        MessageStateCollector messageStateCollector = new MessageStateCollector(this.fragment, continuation);
        messageStateCollector.enabled = ((Boolean) obj).booleanValue();
        return messageStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Boolean bool = (Boolean) obj;
        return ((MessageStateCollector) create(Boolean.valueOf(bool.booleanValue()), (ge.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 suspended = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        boolean enabled = this.enabled;
        AccountSettingsFragment accountSettingsFragment = this.fragment;
        // Success or failure message
        if (enabled) {
            UiUtils.showMessage(accountSettingsFragment, 2131951946);
        } else {
            UiUtils.showMessage(accountSettingsFragment, 2131952148);
        }
        x_2[] properties = AccountSettingsFragment.properties;
        s0_2 stateFlow = accountSettingsFragment.getViewModel().profileState;
        Object value;
        // Rebuilds the copy from the latest value on every pass and repeats until l returns true.
        // This keeps an update made between the read and the write from being lost.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.l(value, AccountUiState.copy((AccountUiState) value, null, false, false, null, 63)));
        return Unit.a;
    }
}
