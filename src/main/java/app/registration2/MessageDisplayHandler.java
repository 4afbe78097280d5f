/*
 * Coroutine body that shows an ErrorUiState's error message on the registration completion
 * fragment through UiUtils.showMessage. invoke calls create, which builds a new handler for the
 * same fragment and stores the incoming value in its value field. invoke then runs invokeSuspend
 * on that new handler at once, so each message is handled by its own copy and the body never
 * suspends.
 */
package app.registration2;

import app.di.ErrorUiState;
import app.support2.UiUtils;

import com.lanvoza.registration.complete.RegistrationCompletionFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MessageDisplayHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final RegistrationCompletionFragment fragment;

    public MessageDisplayHandler(RegistrationCompletionFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // create sets value before invokeSuspend runs. A value that is not an ErrorUiState fails
        // this cast with a ClassCastException.
        String message = ((ErrorUiState) this.value).errorMessage;
        UiUtils.showMessage(this.fragment, message);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((MessageDisplayHandler) this.create((ErrorUiState) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MessageDisplayHandler handler = new MessageDisplayHandler(this.fragment, completion);
        handler.value = value;
        return handler;
    }

}
