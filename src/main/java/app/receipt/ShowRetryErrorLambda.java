/*
 * Shows a failure status dialog with a fixed title and message, then stores a copy of the receipt
 * UI state. Each Unit emission goes through invoke, which builds a fresh instance and runs the
 * body at once; the emitted value itself is not used. The state update uses the same retrying
 * compare-and-set pattern as the other dialog lambdas.
 */
package app.receipt;

import android.content.Context;
import app.dialog3.StatusDialog;
import app.dialog3.StatusType;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class ShowRetryErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LandalioReceiptFragment owner;

    public ShowRetryErrorLambda(LandalioReceiptFragment landalioReceiptFragment, Continuation continuation2) {
        super(2, continuation2);
        this.owner = landalioReceiptFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowRetryErrorLambda(this.owner, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ShowRetryErrorLambda) create((Unit) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        KProperty[] properties = LandalioReceiptFragment.bindingProperties;
        LandalioReceiptFragment landalioReceiptFragment = this.owner;
        // The context is read once and reused for both strings and the dialog.
        Context requireContext = landalioReceiptFragment.requireContext();
        StatusDialog dialog = new StatusDialog(requireContext, StatusType.FAIL);
        dialog.setTitle(requireContext.getString(2131953248));
        dialog.setMessage(requireContext.getString(2131953247), false);
        dialog.showNegativeButton = false;
        // A single positive button with its own string resource; unlike the cancel dialog, no
        // confirm action is assigned.
        dialog.positiveButtonRes = 2131951965;
        dialog.show();
        MutableStateFlow stateFlow = landalioReceiptFragment.getViewModel().mutableState;
        // Loops until compareAndSet stores a copy derived from the value just read; copy$default
        // keeps the fields whose mask bits are set and takes the given arguments for the others.
        while (true) {
            Object value = stateFlow.getValue();
            Object current = value;
            if (stateFlow.compareAndSet(value, ReceiptUiState.copy$default((ReceiptUiState) current, false, null, null, null, null, null, null, null, null, null, 1019))) {
                return Unit.INSTANCE;
            }
        }
    }
}
