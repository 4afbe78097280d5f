/*
 * Restarts the authentication flow from the account settings screen. When this lambda runs on an
 * emitted AccountUiState, it ignores the value and launches AuthenticationActivity. invoke chains
 * create, which makes a fresh instance bound to the same fragment, and invokeSuspend, so each call
 * to invoke starts the activity once.
 */
package app.account;

import android.content.Intent;

import com.lanvoza.account.settings.AccountSettingsFragment;
import com.lanvoza.authentication.AuthenticationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AuthenticationRestartCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountSettingsFragment fragment;

    public AuthenticationRestartCollector(AccountSettingsFragment accountSettingsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = accountSettingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AuthenticationRestartCollector(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((AuthenticationRestartCollector) create((AccountUiState) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the fragment or its context
        // is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        AccountSettingsFragment accountSettingsFragment = this.fragment;
        Intent intent = new Intent(accountSettingsFragment.requireContext(), AuthenticationActivity.class);
        // New task, clearing the existing one
        intent.setFlags(268468224);
        // The extra is put on the intent before startActivity is called, because the intent is
        // delivered as it stands at that call.
        intent.putExtra("key_skip_splash", true);
        accountSettingsFragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
