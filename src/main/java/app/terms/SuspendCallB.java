/*
 * Continuation object that stores the resumed value and re-enters useCase.e, passing null and
 * itself.
 */
package app.terms;

import app.binding.AccountSettingsUseCase;

public final class SuspendCallB extends ie.c_2 {
    public Object result;
    public int label;
    public final AccountSettingsUseCase useCase;

    public SuspendCallB(AccountSettingsUseCase accountSettingsUseCase, ge.a_2 continuation) {
        super(continuation);
        this.useCase = accountSettingsUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes; for example, a label of 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.e(null, this);
    }
}
