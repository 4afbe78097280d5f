/*
 * Carries result and label for AccountSettingsUseCase. invokeSuspend stores the incoming value,
 * sets label's sign bit without touching its lower bits, and re-enters owner.e with this object as
 * the continuation.
 */
package app.login;

import app.binding.AccountSettingsUseCase;

import ge.a_2;
import ie.c_2;

public final class IdNumberSuspendContinuation extends c_2 {

    public final AccountSettingsUseCase owner;

    public Object result;

    public int label;

    public IdNumberSuspendContinuation(AccountSettingsUseCase accountSettingsUseCase, a_2 continuation) {
        this.owner = accountSettingsUseCase;
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(null, this);
    }
}
