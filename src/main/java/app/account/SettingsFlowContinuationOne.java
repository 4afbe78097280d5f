/*
 * Resumption frame for AccountSettingsUseCase.execute. It keeps the owner, a label and the value
 * the coroutine resumes with. On resume it stores that value, flags the label, and calls execute
 * again, passing itself as the continuation.
 */
package app.account;

import app.binding.AccountSettingsUseCase;

public final class SettingsFlowContinuationOne extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final AccountSettingsUseCase owner;

    public SettingsFlowContinuationOne(AccountSettingsUseCase accountSettingsUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = accountSettingsUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
