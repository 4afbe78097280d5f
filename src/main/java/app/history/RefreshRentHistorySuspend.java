/*
 * Coroutine body that asks the rent history view model to refresh each time it is invoked,
 * ignoring its Unit argument and completing without suspending.
 */
package app.history;

import com.lanvoza.historydetail.RentHistoryActivity;

import coroutine.continuation.Continuation2;
import coroutine.core.CoroutineState;
import coroutine.impl.SuspendLambda;
import coroutine.result.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshRentHistorySuspend
extends SuspendLambda
implements Function2 {
    public final RentHistoryActivity activity;

    public RefreshRentHistorySuspend(RentHistoryActivity activity, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = activity;
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 continuation2) {
        // No value is stored, so a new instance needs only the activity and the continuation.
        return new RefreshRentHistorySuspend(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The argument is cast to Unit, so any other type throws ClassCastException.
        return ((RefreshRentHistorySuspend)this.create((Unit)object, (Continuation2)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        int n = RentHistoryActivity.stableFlags;
        this.activity.getViewModel().refresh();
        return Unit.INSTANCE;
    }
}
