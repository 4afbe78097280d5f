/*
 * Suspend lambda that takes an int and shows it on the primaryCounter view's count indicator.
 */
package report.problems.ui;

import com.lanvoza.report.problems.ReportProblemsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PrimaryCountUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final ReportProblemsFragment fragment;

    /**
     * Set only by create, from the value passed to invoke.
     */
    public int count;

    public PrimaryCountUpdate(ReportProblemsFragment reportProblemsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = reportProblemsFragment;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Unboxes any Number to an int, makes a new instance holding it and runs it straight away
        // with Unit, so each value gets its own instance.
        return ((PrimaryCountUpdate) create(Integer.valueOf(((Number) value).intValue()), (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        PrimaryCountUpdate primaryCountUpdate = new PrimaryCountUpdate(this.fragment, continuation);
        primaryCountUpdate.count = ((Number) value).intValue();
        return primaryCountUpdate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value holds a failure; from invoke it is always Unit.
        kotlin.ResultKt.throwOnFailure(result);
        this.fragment.getBinding().primaryCounter.setCountIndicator(this.count);
        return Unit.INSTANCE;
    }
}
