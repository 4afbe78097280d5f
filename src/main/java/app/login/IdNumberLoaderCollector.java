package app.login;

import Kf.s0_2;

import app.support2.UiUtils;

import com.lanvoza.authentication.idnumber.CheckIdNumberFragment;

import ge.a_2;
import ie.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import we.x_2;

public final class IdNumberLoaderCollector extends i_2 implements Function2 {
    public final CheckIdNumberFragment fragment;

    public IdNumberLoaderCollector(CheckIdNumberFragment checkIdNumberFragment, a_2 continuation) {
        super(2, continuation);
        this.fragment = checkIdNumberFragment;
    }

    @Override
    public final a_2 create(Object obj, a_2 continuation) {
        IdNumberLoaderCollector idNumberLoaderCollector = new IdNumberLoaderCollector(fragment, continuation);
        return idNumberLoaderCollector;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The Boolean is cast and then dropped, because create ignores it. A non-Boolean still
        // throws ClassCastException.
        return ((IdNumberLoaderCollector) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        String[] formatArgs = new String[0];
        // The fixed message is shown first, whatever value arrived.
        UiUtils.showMessage(fragment, 2131953819, formatArgs);
        CheckIdNumberFragment checkIdNumberFragment = fragment;
        x_2[] properties = CheckIdNumberFragment.bindingProperties;
        s0_2 stateFlow = checkIdNumberFragment.getViewModel().state;
        Object value;
        // Retries until l accepts an update built from the value just read, so a concurrent change
        // is reread rather than overwritten.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.l(value, UiState.copy((UiState) value, false, null, null, 5)));
        return Unit.INSTANCE;
    }
}
