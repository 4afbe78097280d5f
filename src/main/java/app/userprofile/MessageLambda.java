/*
 * Coroutine block that shows an error state's message on the profile form. invoke casts its first
 * argument to ErrorUiState and lets create build a new instance tied to the same fragment, with
 * that state stored in error. It then runs that instance at once. invokeSuspend passes
 * errorMessage and the fragment to UiUtils.showMessage and completes without suspending.
 */
package app.userprofile;

import app.di.ErrorUiState;

import app.support2.UiUtils;

import com.lanvoza.registration.registrationinfo.ProfileFormFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MessageLambda
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public Object error;
    public final ProfileFormFragment fragment;

    public MessageLambda(ProfileFormFragment profileFormFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = profileFormFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MessageLambda lambda = new MessageLambda(this.fragment, continuation);
        lambda.error = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ErrorUiState errorUiState = (ErrorUiState)value;
        Continuation completion = (Continuation)continuation;
        return ((MessageLambda)this.create(errorUiState, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // error holds the ErrorUiState given to create. The message is passed on as it is, with no
        // null or empty check here.
        String message = ((ErrorUiState)this.error).errorMessage;
        UiUtils.showMessage(this.fragment, message);
        return Unit.INSTANCE;
    }
}
