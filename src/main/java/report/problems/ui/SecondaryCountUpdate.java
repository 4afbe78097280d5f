/*
 * Suspend lambda that takes an int and shows it on the secondaryCounter view's count indicator.
 */
package report.problems.ui;

import com.lanvoza.report.problems.ReportProblemsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SecondaryCountUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final ReportProblemsFragment fragment;

    /**
     * Filled in by create from the invoked value; invokeSuspend reads it.
     */
    public int count;

    public SecondaryCountUpdate(ReportProblemsFragment reportProblemsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = reportProblemsFragment;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Unboxes any Number to an int, builds a new instance carrying it and runs that instance
        // at once with Unit, leaving this one unchanged.
        return ((SecondaryCountUpdate) create(Integer.valueOf(((Number) value).intValue()), (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        SecondaryCountUpdate secondaryCountUpdate = new SecondaryCountUpdate(this.fragment, continuation);
        secondaryCountUpdate.count = ((Number) value).intValue();
        return secondaryCountUpdate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure; invoke always passes Unit.
        kotlin.ResultKt.throwOnFailure(result);
        this.fragment.getBinding().secondaryCounter.setCountIndicator(this.count);
        return Unit.INSTANCE;
    }
}
