package app.login;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import com.lanvoza.authentication.idnumber.CheckIdNumberFragment;

import ge.a_2;
import ie.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IdNumberResultCollector extends i_2 implements Function2 {
    public final CheckIdNumberFragment fragment;
    public Object value;

    public IdNumberResultCollector(CheckIdNumberFragment checkIdNumberFragment, a_2 continuation) {
        super(2, continuation);
        this.fragment = checkIdNumberFragment;
    }

    @Override
    public final a_2 create(Object obj, a_2 continuation) {
        IdNumberResultCollector idNumberResultCollector = new IdNumberResultCollector(fragment, continuation);
        // Kept untyped until invokeSuspend casts it to ErrorUiState, where a different type fails
        // with ClassCastException.
        idNumberResultCollector.value = obj;
        return idNumberResultCollector;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((IdNumberResultCollector) create((ErrorUiState) obj, (a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        // The message is passed on unchanged. A null value fails here with a NullPointerException
        // before anything shows.
        String str = ((ErrorUiState) value).errorMessage;
        CheckIdNumberFragment checkIdNumberFragment = fragment;
        UiUtils.showErrorMessage(checkIdNumberFragment, str);
        return Unit.INSTANCE;
    }
}
