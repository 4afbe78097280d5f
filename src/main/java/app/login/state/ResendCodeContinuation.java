/*
 * Continuation object for a suspended AccountSettingsUseCase.emit call. When resumed, it records
 * the result, sets the top bit of label and calls emit again, passing itself as the continuation.
 */
package app.login.state;

import app.binding.AccountSettingsUseCase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResendCodeContinuation extends ContinuationImpl {
    /**
     * Holds the value this continuation was last resumed with.
     */
    public Object result;
    public int label;
    public final AccountSettingsUseCase owner;

    public ResendCodeContinuation(AccountSettingsUseCase accountSettingsUseCase, Continuation continuation) {
        super(continuation);
        this.owner = accountSettingsUseCase;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend method.
        this.label |= Integer.MIN_VALUE;
        // Emit receives null as its first argument; this object carries the resumed state.
        return this.owner.emit(null, this);
    }
}
