/*
 * Keeps result and label for AccountSettingsUseCase. invokeSuspend records the value it is given,
 * sets the sign bit of label while keeping its lower bits, and calls owner.e with this object.
 */
package app.login;

import app.binding.AccountSettingsUseCase;

import ge.a_2;
import ie.c_2;

public final class ForeignerIdSuspendContinuation extends c_2 {
    public final AccountSettingsUseCase owner;
    public Object result;
    public int label;

    public ForeignerIdSuspendContinuation(AccountSettingsUseCase accountSettingsUseCase, a_2 continuation) {
        super(continuation);
        this.owner = accountSettingsUseCase;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return this.owner.e(null, this);
    }
}
