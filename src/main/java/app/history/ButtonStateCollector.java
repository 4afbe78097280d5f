/*
 * Coroutine body that receives a Boolean and mirrors it onto the rent history screen's two
 * buttons. invoke builds a fresh instance through create, which stores the value, then runs
 * invokeSuspend once; that call finishes without suspending.
 */
package app.history;

import com.lanvoza.historydetail.RentHistoryActivity;

import coroutine.continuation.Continuation2;
import coroutine.core.CoroutineState;
import coroutine.impl.SuspendLambda;
import coroutine.result.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonStateCollector
extends SuspendLambda
implements Function2 {
    public boolean enabled;
    public final RentHistoryActivity activity;

    public ButtonStateCollector(RentHistoryActivity activity, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = activity;
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 continuation2) {
        ButtonStateCollector collector = new ButtonStateCollector(this.activity, continuation2);
        // Unboxing the argument means a null value throws NullPointerException here.
        collector.enabled = (Boolean)object;
        return collector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Boolean value = (Boolean)object;
        return ((ButtonStateCollector)this.create(value, (Continuation2)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        boolean enabled = this.enabled;
        int n = RentHistoryActivity.stableFlags;
        RentHistoryActivity rentHistoryActivity = this.activity;
        // The primary button's activated and enabled states both follow the value, while the
        // secondary button only changes enabled; e.g. false disables both and clears the primary's
        // activation.
        rentHistoryActivity.getBinding().primaryButton.setActivated(enabled);
        rentHistoryActivity.getBinding().primaryButton.setEnabled(enabled);
        rentHistoryActivity.getBinding().secondaryButton.setEnabled(enabled);
        return Unit.INSTANCE;
    }
}
