package documents;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import ce.o_2;

import com.lanvoza.registration.documents.DocumentsFragment;

import coroutine.Continuation2;
import coroutine.core.CoroutineState;

import ie.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows the message of each ErrorUiState on the fragment through UiUtils.showError.
 */
public final class ErrorMessageCollector extends i_2 implements Function2 {
    public final DocumentsFragment fragment;
    public Object event;

    public ErrorMessageCollector(DocumentsFragment documentsFragment, Continuation2 completion) {
        super(2, completion);
        this.fragment = documentsFragment;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // Each emitted value gets its own instance, so event is never shared between runs.
        ErrorMessageCollector errorMessageCollector = new ErrorMessageCollector(this.fragment, completion);
        errorMessageCollector.event = value;
        return errorMessageCollector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ErrorUiState errorUiState = (ErrorUiState) value;
        return ((ErrorMessageCollector) create(errorUiState, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        o_2.b(result);
        // Every event is shown as it arrives; nothing here drops repeated errors.
        UiUtils.showError(this.fragment, ((ErrorUiState) this.event).errorMessage);
        return Unit.INSTANCE;
    }
}
