/*
 * Opens a web view dialog for a pending order, using the emitted string as its title. invoke
 * stores each String in a fresh instance and runs the body at once. The order id comes from the
 * current UI state. When the id is null, the body returns without effect. Otherwise it shows the
 * dialog through the child fragment manager, tagged with ThreeDomainSecureWebviewFragment's simple
 * name, and then replaces the state with a copy.
 */
package app.receipt;

import app.bootstrap.SdkConfigurator;
import app.payment.creditcard.ThreeDomainSecureWebviewFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class ShowPdfTitleLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the emitted string between create and invokeSuspend; it becomes the dialog's title.
     */
    public Object title;
    public final LandalioReceiptFragment owner;

    public ShowPdfTitleLambda(LandalioReceiptFragment landalioReceiptFragment, Continuation continuation2) {
        super(2, continuation2);
        this.owner = landalioReceiptFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ShowPdfTitleLambda showPdfTitleLambda = new ShowPdfTitleLambda(this.owner, completion);
        showPdfTitleLambda.title = value;
        return showPdfTitleLambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ShowPdfTitleLambda) create((String) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String title = (String) this.title;
        KProperty[] properties = LandalioReceiptFragment.bindingProperties;
        String orderId = ((ReceiptUiState) ((MutableStateFlow) this.owner.getViewModel().uiState.stateFlow).getValue()).pending3DsOrderId;
        // With no pending order id, nothing is shown and the state is left unchanged.
        if (orderId == null) {
            return Unit.INSTANCE;
        }
        ThreeDomainSecureWebviewFragment.Companion.getClass();
        // Shown through the child fragment manager, so the dialog is tied to this fragment.
        SdkConfigurator.newWebviewDialog(title, orderId).show(this.owner.getChildFragmentManager(), ThreeDomainSecureWebviewFragment.class.getSimpleName());
        LandalioReceiptFragment landalioReceiptFragment = this.owner;
        MutableStateFlow stateFlow = landalioReceiptFragment.getViewModel().mutableState;
        // Compare-and-set retry: the copy is made from the value just read and stored only if that
        // value is still current. copy$default keeps each field whose mask bit is set and uses the
        // passed argument where it is not.
        while (true) {
            Object value = stateFlow.getValue();
            Object current = value;
            if (stateFlow.compareAndSet(value, ReceiptUiState.copy$default((ReceiptUiState) current, false, null, null, null, null, null, null, null, null, null, 991))) {
                return Unit.INSTANCE;
            }
        }
    }
}
