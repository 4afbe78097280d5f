/*
 * For each Boolean emission, shows the id_number_invalid toast on the foreign-ID screen. It then
 * clears the middle field of the view model's ForeignerIdState and keeps isLoading and authFlow.
 * The Boolean is only cast in invoke and is then dropped by create.
 */
package app.login;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.widget.Toast;

import com.lanvoza.authentication.idnumber.CheckForeignerIdFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.lanvoza.R;


public final class ForeignerIdErrorCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckForeignerIdFragment fragment;

    public ForeignerIdErrorCollector(CheckForeignerIdFragment checkForeignerIdFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = checkForeignerIdFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ForeignerIdErrorCollector(fragment, continuation);
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        // A null or non-Boolean value fails here, by unboxing or by cast, before any toast
        // appears.
        return ((ForeignerIdErrorCollector) create(Boolean.valueOf(((Boolean) value).booleanValue()), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only if the argument is a failed result; invoke passes Unit.INSTANCE, so the body
        // runs.
        kotlin.ResultKt.throwOnFailure(result);
        String[] formatArgs = new String[0];
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.id_number_invalid, (Object[]) formatArgs), Toast.LENGTH_SHORT).show();
        MutableStateFlow stateFlow = fragment.getViewModel().state;
        Object value;
        // The loop repeats until compareAndSet finds the value it read. A write by another
        // coroutine between the read and the set is therefore kept, not overwritten with a stale
        // isLoading or authFlow.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, ((ForeignerIdState) value).copy(((ForeignerIdState) value).isLoading, null, ((ForeignerIdState) value).authFlow)));
        return Unit.INSTANCE;
    }
}
