/*
 * Continuation that saves the resumed value in result and calls useCase.e(null, this) to continue.
 */
package app.terms;

import app.binding.AccountSettingsUseCase;

public final class SuspendCallK extends ie.c_2 {
    public Object result;
    public int label;
    public final AccountSettingsUseCase useCase;

    public SuspendCallK(AccountSettingsUseCase accountSettingsUseCase, ge.a_2 continuation) {
        super(continuation);
        this.useCase = accountSettingsUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the sign bit; a label of 2 becomes -2147483646, with the remaining bits
        // preserved.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.e(null, this);
    }
}
