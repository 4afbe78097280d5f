/*
 * Suspend lambda that, whenever it receives a Boolean, marks the host activity's result as OK and
 * closes it. The value is never looked at, so true and false act the same.
 */
package report.problems.ui;

import com.lanvoza.report.problems.ReportProblemsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FinishActivityAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final ReportProblemsFragment fragment;

    public FinishActivityAction(ReportProblemsFragment reportProblemsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = reportProblemsFragment;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Unboxes the argument as a Boolean (any other type throws ClassCastException), builds a
        // fresh instance and runs it at once with Unit.
        return ((FinishActivityAction) create(Boolean.valueOf(((Boolean) value).booleanValue()), (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new FinishActivityAction(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ReportProblemsFragment reportProblemsFragment = this.fragment;
        // -1 is Activity.RESULT_OK; it is set before finish so the caller receives it.
        reportProblemsFragment.requireActivity().setResult(-1);
        reportProblemsFragment.requireActivity().finish();
        return Unit.INSTANCE;
    }
}
