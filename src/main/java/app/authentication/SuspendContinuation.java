/*
 * Holds the state of a suspended AccountSettingsUseCase.execute call. When resumed, it stores the
 * value, flags label, and calls execute again with a null first argument and itself. Whatever
 * execute returns, either the suspension marker or a value, is passed back unwrapped.
 */
package app.authentication;

import app.binding.AccountSettingsUseCase;

import ge.Continuation2;

import ie.Continuation3;

public final class SuspendContinuation extends Continuation3 {
    public int label;
    public Object result;
    public final AccountSettingsUseCase this$0;

    public SuspendContinuation(AccountSettingsUseCase accountSettingsUseCase, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = accountSettingsUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks that the call is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
