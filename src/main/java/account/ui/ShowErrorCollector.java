/*
 * Shows each emitted ErrorUiState's errorMessage on the edit-address fragment through
 * UiUtils.showMessage. invoke receives the emission and its continuation, create copies the
 * emission into a new instance's L$0, and invokeSuspend reads it back and shows the message.
 */
package account.ui;

import kotlin.ResultKt;

import app.di.ErrorUiState;

import app.support2.UiUtils;

import com.lanvoza.account.settings.address.EditAddressFragment;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowErrorCollector
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public Object L$0;
    public final EditAddressFragment fragment;

    public ShowErrorCollector(EditAddressFragment editAddressFragment, Continuation continuation2) {
        super(2, continuation2);
        this.fragment = editAddressFragment;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {
        ShowErrorCollector showErrorCollector = new ShowErrorCollector(this.fragment, continuation2);
        // The emission is stored untyped here and cast only when the body runs.
        showErrorCollector.L$0 = object;
        return showErrorCollector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The cast throws ClassCastException if an emission is not an ErrorUiState.
        return ((ShowErrorCollector)this.create((ErrorUiState)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failed resume rethrows here, so no message is shown for it.
        ResultKt.throwOnFailure(object);
        // Every emission produces a message, including one with the same text as the last.
        UiUtils.showMessage(this.fragment, ((ErrorUiState)this.L$0).errorMessage);
        return Unit.INSTANCE;
    }
}
