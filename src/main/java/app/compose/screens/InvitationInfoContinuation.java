/*
 * Supplies the suspend lambdas for three flows, chosen by tag. With tag 0 it combines an
 * InvitationUiState with an InvitationInfo into a new InvitationUiState. With tags 1 and 2 it
 * handles a Throwable for a RegistrationViewModel or a DocumentsReviewViewModel: it writes a
 * copied state to that view model's MutableStateFlow and then passes the error to the view model's
 * error handling. invoke never runs on the receiving instance itself; it builds a fresh instance
 * with the same tag, stores the arguments in first and second, and runs invokeSuspend, which reads
 * them back. No branch suspends.
 */
package app.compose.screens;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModel;

import app.identity.review.DocumentsReviewViewModel;
import app.identity.review.UiState;
import app.registration2.RegistrationViewModel;

import com.lanvoza.model.domain.InvitationInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class InvitationInfoContinuation extends SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * For tag 0 this holds the InvitationUiState; for tags 1 and 2 it holds the Throwable being
     * handled.
     */
    public Object first;
    /**
     * Picks the branch in both invoke and invokeSuspend. The arity constructor always sets 0, the
     * view-model constructor sets whatever it is given, and any value other than 0 or 1 takes the
     * DocumentsReviewViewModel branch.
     */
    public final int tag;
    /**
     * For tag 0 this holds the InvitationInfo; for tags 1 and 2 it holds the view model, which the
     * constructor sets once and invoke hands to each fresh instance.
     */
    public Object second;

    /**
     * Builds a tag 0 instance and passes the arity to SuspendLambda unchanged; InvitationViewModel
     * creates its template this way with 3 and no continuation.
     */
    public InvitationInfoContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
        this.tag = 0;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object completion) {
        // Each call works on its own new instance, so one call's arguments never overwrite
        // another's first and second.
        switch (this.tag) {
            case 0: {
                InvitationUiState invitationUiState = (InvitationUiState) arg1;
                InvitationInfo invitationInfo = (InvitationInfo) arg2;
                Continuation continuation = (Continuation) completion;
                InvitationInfoContinuation invitationInfoContinuation = new InvitationInfoContinuation(3, continuation);
                invitationInfoContinuation.first = invitationUiState;
                invitationInfoContinuation.second = invitationInfo;
                return invitationInfoContinuation.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                // Neither error branch reads the first argument; only the Throwable and the
                // continuation are used.
                Throwable error = (Throwable) arg2;
                Continuation continuation = (Continuation) completion;
                InvitationInfoContinuation invitationInfoContinuation = new InvitationInfoContinuation((RegistrationViewModel) this.second, continuation, 1);
                invitationInfoContinuation.first = error;
                return invitationInfoContinuation.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                Throwable error = (Throwable) arg2;
                Continuation continuation = (Continuation) completion;
                InvitationInfoContinuation invitationInfoContinuation = new InvitationInfoContinuation((DocumentsReviewViewModel) this.second, continuation, 2);
                invitationInfoContinuation.first = error;
                return invitationInfoContinuation.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.tag) {
            case 0: {
                CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resume value is a failure; invoke always passes Unit here.
                ResultKt.throwOnFailure(result);
                InvitationUiState invitationUiState = (InvitationUiState) this.first;
                InvitationInfo invitationInfo = (InvitationInfo) this.second;
                // getClass() throws NullPointerException if the local state is null. Apart from
                // that check the state is ignored, so combining InvitationUiState(null) with info
                // X gives InvitationUiState(X).
                invitationUiState.getClass();
                return new InvitationUiState(invitationInfo);
            }
            case 1: {
                CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error = (Throwable) this.first;
                RegistrationViewModel registrationViewModel = (RegistrationViewModel) this.second;
                // The state is copied with false as its first value, while its user status and
                // allowed vehicles are kept.
                MutableStateFlow uiState = registrationViewModel._uiState;
                Object value;
                // Retry until the updated state is stored atomically.
                while (!uiState.compareAndSet(value = uiState.getValue(), ((app.registration2.UiState) value).copy(false, ((app.registration2.UiState) value).getUserStatus(), ((app.registration2.UiState) value).getAllowedVehicles()))) {}
                // The error is passed on only after the state write has succeeded.
                registrationViewModel.messages.handleError(error);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error = (Throwable) this.first;
                DocumentsReviewViewModel documentsReviewViewModel = (DocumentsReviewViewModel) this.second;
                MutableStateFlow uiState = documentsReviewViewModel.stateFlow;
                Object value;
                // Retry until the updated state is stored atomically.
                while (!uiState.compareAndSet(value = uiState.getValue(), UiState.copyWith((UiState) value, false, null, 6))) {}
                // As in the registration branch, the error is reported only once the new state is
                // stored.
                documentsReviewViewModel.reportError(error);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds an error-handling instance for tag 1 or 2 and keeps the view model in second. invoke
     * later casts it to the type its tag expects, so a view model of the wrong kind fails there
     * with ClassCastException.
     */
    public InvitationInfoContinuation(ViewModel viewModel, Continuation continuation, int tag) {
        super(3, continuation);
        this.tag = tag;
        this.second = viewModel;
    }
}
