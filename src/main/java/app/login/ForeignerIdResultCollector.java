package app.login;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import com.lanvoza.authentication.idnumber.CheckForeignerIdFragment;

import ge.a_2;
import ie.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForeignerIdResultCollector extends i_2 implements Function2 {
    public final CheckForeignerIdFragment fragment;
    public Object value;

    public ForeignerIdResultCollector(CheckForeignerIdFragment checkForeignerIdFragment, a_2 continuation) {
        super(2, continuation);
        this.fragment = checkForeignerIdFragment;
    }

    @Override
    public final a_2 create(Object obj, a_2 continuation) {
        ForeignerIdResultCollector foreignerIdResultCollector = new ForeignerIdResultCollector(fragment, continuation);
        // Kept untyped until invokeSuspend casts it to ErrorUiState, where a different type fails
        // with ClassCastException.
        foreignerIdResultCollector.value = obj;
        return foreignerIdResultCollector;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ForeignerIdResultCollector) create((ErrorUiState) obj, (a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        // The message goes through as is. A null value fails here with a NullPointerException
        // before anything is shown.
        String str = ((ErrorUiState) value).errorMessage;
        CheckForeignerIdFragment checkForeignerIdFragment = fragment;
        UiUtils.showErrorMessage(checkForeignerIdFragment, str);
        return Unit.INSTANCE;
    }
}
