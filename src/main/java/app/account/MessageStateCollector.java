/*
 * Reports the outcome of an account settings update as a message, then writes the view model's
 * state back. invoke receives a boolean, and create stores it in a fresh instance tied to the
 * fragment. invokeSuspend picks a string resource from that boolean, shows it, and replaces
 * profileState in the view model returned by the fragment.
 */
package app.account;

import com.lanvoza.account.settings.AccountSettingsFragment;

import app.support2.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.MutableStateFlow;
import com.lanvoza.R;

public final class MessageStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final AccountSettingsFragment fragment;

    public MessageStateCollector(AccountSettingsFragment accountSettingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = accountSettingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        MessageStateCollector messageStateCollector = new MessageStateCollector(this.fragment, continuation);
        messageStateCollector.enabled = ((Boolean) obj).booleanValue();
        return messageStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Boolean bool = (Boolean) obj;
        return ((MessageStateCollector) create(Boolean.valueOf(bool.booleanValue()), (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean enabled = this.enabled;
        AccountSettingsFragment accountSettingsFragment = this.fragment;
        // Success or failure message
        if (enabled) {
            UiUtils.showMessage(accountSettingsFragment, R.string.account_setting_update_success);
        } else {
            // Any false value shows this resource, since there is no other branch.
            UiUtils.showMessage(accountSettingsFragment, R.string.no_app_to_open_link);
        }
        MutableStateFlow stateFlow = accountSettingsFragment.getViewModel().profileState;
        Object value;
        // Compare-and-set loop. It reads the current state, builds a copy from it, and stores the
        // copy only if no other writer replaced the state in between. Otherwise it reads again and
        // retries, so a concurrent write from ProfileStateCollector is not overwritten.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, AccountUiState.copy((AccountUiState) value, null, false, false, null, 63)));
        return Unit.INSTANCE;
    }
}
