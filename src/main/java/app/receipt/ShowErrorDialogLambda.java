/*
 * Turns an emitted error into a failure dialog and then updates the receipt UI state. invoke
 * stores each Error in a fresh instance and runs the body at once. The body chooses the message
 * text from the error, shows a single-button StatusDialog with a fixed title, and then writes a
 * copy of the current state back to the view model.
 */
package app.receipt;

import app.dialog3.StatusDialog;
import app.dialog3.StatusType;
import com.lanvoza.model.domain.Error;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class ShowErrorDialogLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object error;
    public final LandalioReceiptFragment owner;

    public ShowErrorDialogLambda(LandalioReceiptFragment landalioReceiptFragment, Continuation continuation2) {
        super(2, continuation2);
        this.owner = landalioReceiptFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ShowErrorDialogLambda showErrorDialogLambda = new ShowErrorDialogLambda(this.owner, completion);
        showErrorDialogLambda.error = value;
        return showErrorDialogLambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ShowErrorDialogLambda) create((Error) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Error error = (Error) this.error;
        KProperty[] properties = LandalioReceiptFragment.bindingProperties;
        LandalioReceiptFragment landalioReceiptFragment = this.owner;
        landalioReceiptFragment.getClass();
        // The message is chosen in three steps. When shouldUseLocalResourceString is true, it
        // loads the error's string resource. Otherwise, when the resource id equals -2, it uses
        // getMessage(). Anything else falls back to a fixed string resource. For example, an error
        // that does not use local resources and has resource id -2 shows its own message text.
        String string = error.shouldUseLocalResourceString() ? landalioReceiptFragment.requireContext().getString(error.getStringResource()) : error.getStringResource() == -2 ? error.getMessage() : landalioReceiptFragment.requireContext().getString(2131952144);
        StatusDialog dialog = new StatusDialog(landalioReceiptFragment.requireContext(), StatusType.FAIL);
        dialog.setTitle(landalioReceiptFragment.requireContext().getString(2131952774));
        dialog.setMessage(string, false);
        // Only the positive button is shown, and no confirm action is set here.
        dialog.showNegativeButton = false;
        dialog.positiveButtonRes = 2131951963;
        dialog.show();
        MutableStateFlow stateFlow = landalioReceiptFragment.getViewModel().mutableState;
        // Retries until compareAndSet stores a copy built from the value it read, so a concurrent
        // write is not overwritten. copy$default keeps the fields whose mask bits are set and
        // takes the passed arguments for the rest.
        while (true) {
            Object value = stateFlow.getValue();
            Object current = value;
            if (stateFlow.compareAndSet(value, ReceiptUiState.copy$default((ReceiptUiState) current, false, null, null, null, null, null, null, null, null, null, 511))) {
                return Unit.INSTANCE;
            }
        }
    }
}
