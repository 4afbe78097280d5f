/*
 * For each Boolean emission, shows the id_number_invalid toast on the ID-number screen. It then
 * clears the middle field of the view model's UiState and keeps isLoading and authFlow. The
 * emitted value is cast in invoke and then ignored by create.
 */
package app.login;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.widget.Toast;

import com.lanvoza.authentication.idnumber.CheckIdNumberFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.lanvoza.R;


public final class IdNumberLoaderCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CheckIdNumberFragment fragment;

    public IdNumberLoaderCollector(CheckIdNumberFragment checkIdNumberFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = checkIdNumberFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new IdNumberLoaderCollector(fragment, continuation);
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        // A null or non-Boolean value fails here, by unboxing or by cast, before the toast.
        return ((IdNumberLoaderCollector) create(Boolean.valueOf(((Boolean) value).booleanValue()), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only for a failed result; invoke passes Unit.INSTANCE, so the body proceeds.
        kotlin.ResultKt.throwOnFailure(result);
        String[] formatArgs = new String[0];
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.id_number_invalid, (Object[]) formatArgs), Toast.LENGTH_SHORT).show();
        MutableStateFlow stateFlow = fragment.getViewModel().state;
        Object value;
        // compareAndSet succeeds only if state still holds the value just read. Otherwise the loop
        // rereads, so a concurrent write is kept rather than replaced with stale fields.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, ((UiState) value).copy(((UiState) value).isLoading, null, ((UiState) value).authFlow)));
        return Unit.INSTANCE;
    }
}
