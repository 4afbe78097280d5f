/*
 * Suspend lambda that forwards each ErrorUiState it receives to the host of a
 * MainPageActionListener. invoke builds a fresh instance through create with the state stored in
 * value, then runs invokeSuspend directly. invokeSuspend never suspends and returns Unit.
 */
package app.pelvevo;

import app.di.ErrorUiState;
import app.map.MainPageActionListener;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ExpandedInfoCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null, in which case errors are dropped. When set, it must be a MainPageActionListener
     * or the cast in invokeSuspend throws.
     */
    public final PelveVoMarker $listener;
    /**
     * Argument handed over by create; it holds the ErrorUiState for this run.
     */
    public Object value;

    public ExpandedInfoCollector(PelveVoMarker pelveVoMarker, Continuation continuation) {
        super(2, continuation);
        this.$listener = pelveVoMarker;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons t$iv = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any work is done.
        ResultKt.throwOnFailure(object);
        ErrorUiState errorUiState = (ErrorUiState) this.value;
        PelveVoMarker pelveVoMarker = this.$listener;
        if (pelveVoMarker != null) {
            ((MainPageActionListener) pelveVoMarker).host.showError(errorUiState);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Each call gets its own instance, so value is never shared between runs.
        ExpandedInfoCollector expandedInfoCollector = new ExpandedInfoCollector(this.$listener, continuation);
        expandedInfoCollector.value = object;
        return expandedInfoCollector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ExpandedInfoCollector) this.create((ErrorUiState) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }
}
