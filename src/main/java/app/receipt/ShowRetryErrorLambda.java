package app.receipt;

import android.content.Context;
import app.dialog3.StatusDialog;
import app.dialog3.StatusType;
import coroutine.api.Continuation2;
import coroutine.core.CoroutineState;
import coroutine.impl.SuspendLambda;
import coroutine.result.ResultKt;
import flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import reflect.KProperty;

/**
 * Shows a fixed retry-failure dialog for each emitted Unit, then clears the retry flag in the UI
 * state.
 */
public final class ShowRetryErrorLambda extends SuspendLambda implements Function2 {
    public final LandalioReceiptFragment owner;

    public ShowRetryErrorLambda(LandalioReceiptFragment landalioReceiptFragment, Continuation2 continuation2) {
        super(2, continuation2);
        this.owner = landalioReceiptFragment;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // The emitted Unit carries no data, so only the owner carries over.
        return new ShowRetryErrorLambda(this.owner, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ShowRetryErrorLambda) create((Unit) value, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineSuspended = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        KProperty[] properties = LandalioReceiptFragment.bindingProperties;
        LandalioReceiptFragment landalioReceiptFragment = this.owner;
        Context requireContext = landalioReceiptFragment.requireContext();
        // The dialog has a single positive button and no confirm action.
        StatusDialog dialog = new StatusDialog(requireContext, StatusType.FAIL);
        dialog.setTitle(requireContext.getString(2131953248));
        dialog.setMessage(requireContext.getString(2131953247), false);
        dialog.showNegativeButton = false;
        dialog.positiveButtonRes = 2131951965;
        dialog.show();
        MutableStateFlow stateFlow = landalioReceiptFragment.getViewModel().mutableState;
        // This retries until compareAndSet succeeds, so a copy built from a stale state is never
        // written over a concurrent update. Without the reset, the dialog would show again.
        while (true) {
            Object value = stateFlow.getValue();
            Object current = value;
            if (stateFlow.compareAndSet(value, ReceiptUiState.copy$default((ReceiptUiState) current, false, null, null, null, null, null, null, null, null, null, 1019))) {
                return Unit.INSTANCE;
            }
        }
    }
}
