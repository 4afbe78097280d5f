package report.problems.ui;

import com.lanvoza.report.problems.ReportProblemsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that sets the tertiary counter's indicator to each emitted int.
 */
public final class TertiaryCountUpdate extends ie.i_2 implements Function2 {

    public final ReportProblemsFragment fragment;

    public int count;

    public TertiaryCountUpdate(ReportProblemsFragment reportProblemsFragment, ge.a_2 continuation) {
        super(2, continuation);
        this.fragment = reportProblemsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each value gets a fresh instance through create, so count is never shared between
        // emissions.
        return ((TertiaryCountUpdate) create(Integer.valueOf(((Number) obj).intValue()), (ge.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        TertiaryCountUpdate tertiaryCountUpdate = new TertiaryCountUpdate(this.fragment, continuation);
        tertiaryCountUpdate.count = ((Number) obj).intValue();
        return tertiaryCountUpdate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ce.o_2.b(obj);
        this.fragment.getBinding().tertiaryCounter.setCountIndicator(this.count);
        return Unit.INSTANCE;
    }
}
