/*
 * Shows the errorMessage of each emitted ErrorUiState as a short toast in the ID-number screen's
 * context.
 */
package app.login;

import app.di.ErrorUiState;
import android.widget.Toast;

import com.lanvoza.authentication.idnumber.CheckIdNumberFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IdNumberResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckIdNumberFragment fragment;
    /**
     * Written only by create. Each emission gets a fresh instance, so separate emissions never
     * share this value.
     */
    public Object value;

    public IdNumberResultCollector(CheckIdNumberFragment checkIdNumberFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = checkIdNumberFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        IdNumberResultCollector idNumberResultCollector = new IdNumberResultCollector(fragment, continuation);
        idNumberResultCollector.value = value;
        return idNumberResultCollector;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        // Any type other than ErrorUiState fails at this cast, before create runs.
        return ((IdNumberResultCollector) create((ErrorUiState) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only for a failed result; invoke supplies Unit.INSTANCE.
        kotlin.ResultKt.throwOnFailure(result);
        String message = ((ErrorUiState) value).errorMessage;
        // requireContext throws if the fragment has been detached by the time the emission
        // arrives.
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
