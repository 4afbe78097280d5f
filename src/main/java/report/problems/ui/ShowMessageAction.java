package report.problems.ui;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import com.lanvoza.report.problems.ReportProblemsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows the message of each emitted ErrorUiState. The value is kept as Object and cast back when
 * the block runs.
 */
public final class ShowMessageAction extends ie.i_2 implements Function2 {

    public final ReportProblemsFragment fragment;

    public Object error;

    public ShowMessageAction(ReportProblemsFragment reportProblemsFragment, ge.a_2 continuation) {
        super(2, continuation);
        this.fragment = reportProblemsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowMessageAction) create((ErrorUiState) obj, (ge.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        ShowMessageAction showMessageAction = new ShowMessageAction(this.fragment, continuation);
        showMessageAction.error = obj;
        return showMessageAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ce.o_2.b(obj);
        // The stored value must be an ErrorUiState; any other type fails here with
        // ClassCastException.
        UiUtils.showMessage(this.fragment, ((ErrorUiState) this.error).message);
        return Unit.INSTANCE;
    }
}
