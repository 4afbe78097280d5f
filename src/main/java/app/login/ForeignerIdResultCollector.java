/*
 * Shows the errorMessage of each emitted ErrorUiState as a short toast in the foreign-ID screen's
 * context.
 */
package app.login;

import app.di.ErrorUiState;
import android.widget.Toast;

import com.lanvoza.authentication.idnumber.CheckForeignerIdFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForeignerIdResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckForeignerIdFragment fragment;
    /**
     * Set only in create. Each emission gets its own instance, so values from separate emissions
     * never share this field.
     */
    public Object value;

    public ForeignerIdResultCollector(CheckForeignerIdFragment checkForeignerIdFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = checkForeignerIdFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ForeignerIdResultCollector foreignerIdResultCollector = new ForeignerIdResultCollector(fragment, continuation);
        foreignerIdResultCollector.value = value;
        return foreignerIdResultCollector;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        // The cast to ErrorUiState comes first, so any other type fails before create runs.
        return ((ForeignerIdResultCollector) create((ErrorUiState) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only for a failed result; invoke always passes Unit.INSTANCE.
        kotlin.ResultKt.throwOnFailure(result);
        String message = ((ErrorUiState) value).errorMessage;
        // requireContext throws if the fragment is no longer attached when the emission arrives.
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
