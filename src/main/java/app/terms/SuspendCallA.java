/*
 * Continuation that saves the resumed value in result and resumes by calling useCase.e with itself
 * and null.
 */
package app.terms;

import app.binding.AccountSettingsUseCase;

public final class SuspendCallA extends ie.c_2 {
    public Object result;
    public int label;
    public final AccountSettingsUseCase useCase;

    public SuspendCallA(AccountSettingsUseCase accountSettingsUseCase, ge.a_2 continuation) {
        super(continuation);
        this.useCase = accountSettingsUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the sign bit: a label of 1 becomes -2147483647 and the other bits stay as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.e(null, this);
    }
}
