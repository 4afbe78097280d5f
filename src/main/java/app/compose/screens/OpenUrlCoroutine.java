/*
 * Shows the errorMessage of each ErrorUiState it is handed as a toast on the stored context.
 * create makes a fresh instance that holds the event, and invoke runs it at once, so nothing is
 * kept between events and the body never suspends.
 */
package app.compose.screens;

import android.content.Context;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OpenUrlCoroutine extends ie.i_2 implements Function2 {
    public final Context appContext;
    public Object event;

    public OpenUrlCoroutine(Context context, ge.a_2 continuation) {
        super(2, continuation);
        this.appContext = context;
    }

    @Override
    public final ge.a_2 create(Object event, ge.a_2 continuation) {
        OpenUrlCoroutine continuation2 = new OpenUrlCoroutine(this.appContext, continuation);
        continuation2.event = event;
        return continuation2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object event, Object continuation) {
        // A value that is not an ErrorUiState fails here with ClassCastException before anything
        // is shown.
        return ((OpenUrlCoroutine) create((ErrorUiState) event, (ge.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        String result = ((ErrorUiState) this.event).errorMessage;
        UiUtils.showToast(this.appContext, result);
        return Unit.a;
    }
}
