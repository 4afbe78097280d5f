/*
 * Suspend lambda that receives an ErrorUiState and shows its errorMessage on the fragment through
 * UiUtils.showMessage.
 */
package report.problems.ui;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import com.lanvoza.report.problems.ReportProblemsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowMessageAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final ReportProblemsFragment fragment;

    /**
     * Held as Object and cast back to ErrorUiState when run.
     */
    public Object error;

    public ShowMessageAction(ReportProblemsFragment reportProblemsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = reportProblemsFragment;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A value that is not an ErrorUiState throws ClassCastException here, before any instance
        // is made.
        return ((ShowMessageAction) create((ErrorUiState) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ShowMessageAction showMessageAction = new ShowMessageAction(this.fragment, continuation);
        // Each value gets its own instance; the receiver stays unchanged.
        showMessageAction.error = value;
        return showMessageAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume value; invoke always passes Unit.
        kotlin.ResultKt.throwOnFailure(result);
        UiUtils.showMessage(this.fragment, ((ErrorUiState) this.error).errorMessage);
        return Unit.INSTANCE;
    }
}
