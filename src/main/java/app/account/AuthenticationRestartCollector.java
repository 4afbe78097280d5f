package app.account;

import android.content.Intent;

import com.lanvoza.account.settings.AccountSettingsFragment;
import com.lanvoza.authentication.AuthenticationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import we.x_2;

/**
 * On each emission, starts the authentication screen in a fresh task and skips its splash. The
 * emitted value itself is ignored.
 */
public final class AuthenticationRestartCollector extends ie.i_2 implements Function2 {
    public final AccountSettingsFragment fragment;

    public AuthenticationRestartCollector(AccountSettingsFragment accountSettingsFragment, ge.a_2 continuation) {
        super(2, continuation);
        this.fragment = accountSettingsFragment;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        return new AuthenticationRestartCollector(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((AuthenticationRestartCollector) create((AccountUiState) obj, (ge.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 suspended = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        x_2[] properties = AccountSettingsFragment.properties;
        AccountSettingsFragment accountSettingsFragment = this.fragment;
        Intent intent = new Intent(accountSettingsFragment.requireContext(), AuthenticationActivity.class);
        // New task, clearing the existing one
        intent.setFlags(268468224);
        // Tells the authentication screen not to show its splash.
        intent.putExtra("key_skip_splash", true);
        accountSettingsFragment.startActivity(intent);
        return Unit.a;
    }
}
