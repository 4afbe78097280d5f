/*
 * Coroutine body that shows each ErrorUiState event's message on the documents fragment. invoke
 * casts the value, creates a fresh copy holding it, and runs invokeSuspend once, which returns
 * Unit without suspending.
 */
package documents;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import kotlin.ResultKt;

import com.lanvoza.registration.documents.DocumentsFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorMessageCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentsFragment fragment;
    public Object event;

    public ErrorMessageCollector(DocumentsFragment documentsFragment, Continuation completion) {
        super(2, completion);
        this.fragment = documentsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ErrorMessageCollector errorMessageCollector = new ErrorMessageCollector(this.fragment, completion);
        // Stored for invokeSuspend, which casts it back to ErrorUiState.
        errorMessageCollector.event = value;
        return errorMessageCollector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast happens before create, so an event of another type fails here.
        ErrorUiState errorUiState = (ErrorUiState) value;
        return ((ErrorMessageCollector) create(errorUiState, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result carries a failure, so no message is shown in that case.
        ResultKt.throwOnFailure(result);
        // Only errorMessage is read from the event.
        UiUtils.showMessage(this.fragment, ((ErrorUiState) this.event).errorMessage);
        return Unit.INSTANCE;
    }
}
