/*
 * Flow collector step that shows each ErrorUiState as a toast. The instance built with a null
 * continuation serves as a template. create copies its context and stores the emitted value in
 * state, and invokeSuspend reads that copy, so each emission is handled on its own instance
 * without suspending.
 */
package app.ui3;

import android.content.Context;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class OpenUrlSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final Context context;

    public OpenUrlSuspend(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OpenUrlSuspend copy = new OpenUrlSuspend(this.context, continuation);
        copy.state = obj;
        return copy;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // The cast requires every emitted value to be an ErrorUiState. Any other type throws a
        // ClassCastException here, before anything is shown.
        return ((OpenUrlSuspend) create((ErrorUiState) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ErrorUiState state = (ErrorUiState) this.state;
        String message = state.errorMessage;
        Context context = this.context;

        // Shows the message of each emitted error state.
        UiUtils.INSTANCE.showToast(context, message);
        return Unit.INSTANCE;
    }
}
