/*
 * Continuation for AccountSettingsUseCase.execute. When resumed, it keeps the delivered value in
 * result, sets the top bit of label and calls execute again with itself, so the call carries on
 * from its saved step.
 */
package account.ui;

import app.binding.AccountSettingsUseCase;

import continuation.Continuation2;

import suspension.Continuation3;

public final class ResumeAddressLoad
extends Continuation3 {
    public int label;
    public Object result;
    public final AccountSettingsUseCase service;

    public ResumeAddressLoad(AccountSettingsUseCase accountSettingsUseCase, Continuation2 continuation2) {
        super(continuation2);
        this.service = accountSettingsUseCase;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Flags the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument and this object as the continuation; whatever execute
        // returns goes back to the caller unchanged.
        return this.service.execute(null, this);
    }
}
