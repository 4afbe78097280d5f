/*
 * Shows a status dialog of type SUCCESS with an emitted message, then asks the view model to
 * refresh. Each String emission goes through invoke, which stores it in a fresh instance via
 * create and runs the body at once. The dialog offers only a positive button, and its confirm
 * action is a TypedDelegate bound to the fragment.
 */
package app.receipt;

import app.dialog3.StatusDialog;
import app.dialog3.StatusType;
import app.dispatch2.TypedDelegate;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class ShowCancelErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the emitted string between create and invokeSuspend.
     */
    public Object message;
    public final LandalioReceiptFragment owner;

    public ShowCancelErrorLambda(LandalioReceiptFragment landalioReceiptFragment, Continuation continuation2) {
        super(2, continuation2);
        this.owner = landalioReceiptFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ShowCancelErrorLambda showCancelErrorLambda = new ShowCancelErrorLambda(this.owner, completion);
        showCancelErrorLambda.message = value;
        return showCancelErrorLambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ShowCancelErrorLambda) create((String) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String message = (String) this.message;
        KProperty[] properties = LandalioReceiptFragment.bindingProperties;
        LandalioReceiptFragment landalioReceiptFragment = this.owner;
        StatusDialog dialog = new StatusDialog(landalioReceiptFragment.requireContext(), StatusType.SUCCESS);
        // The title comes from a fixed string resource; only the message varies with the emission.
        dialog.setTitle(landalioReceiptFragment.requireContext().getString(2131953300));
        dialog.setMessage(message, false);
        dialog.showNegativeButton = false;
        dialog.positiveButtonRes = 2131951963;
        // Confirmation goes through a delegate tied to the fragment rather than simply closing the
        // dialog.
        dialog.confirmAction = new TypedDelegate(landalioReceiptFragment, 16);
        dialog.show();
        // refresh runs as soon as show returns, so the reload does not wait for the user to press
        // the button.
        landalioReceiptFragment.getViewModel().refresh();
        return Unit.INSTANCE;
    }
}
