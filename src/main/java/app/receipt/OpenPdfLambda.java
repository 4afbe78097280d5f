/*
 * Opens the contract PDF held in the receipt UI state, then updates that state. Each Unit emission
 * goes through invoke, which builds a fresh instance and runs the body at once. If the state's
 * contractFile is set, the file is exposed through a FileProvider content URI and offered in a
 * chooser. Whether or not a file was opened, the view model's mutable state is then replaced with
 * a copy.
 */
package app.receipt;

import android.content.Intent;
import androidx.core.content.FileProvider;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class OpenPdfLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LandalioReceiptFragment owner;

    public OpenPdfLambda(LandalioReceiptFragment landalioReceiptFragment, Continuation continuation2) {
        super(2, continuation2);
        this.owner = landalioReceiptFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OpenPdfLambda(this.owner, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((OpenPdfLambda) create((Unit) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        KProperty[] properties = LandalioReceiptFragment.bindingProperties;
        LandalioReceiptFragment landalioReceiptFragment = this.owner;
        // Reads the current value of the exposed state flow, so the file is the one held at the
        // moment of the emission.
        File file = ((ReceiptUiState) ((MutableStateFlow) landalioReceiptFragment.getViewModel().uiState.stateFlow).getValue()).contractFile;
        if (file != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The FileProvider authority comes from a string resource and has to match a provider
            // declared by the app; otherwise getUriForFile throws.
            intent.setData(FileProvider.getUriForFile(landalioReceiptFragment.requireContext(), landalioReceiptFragment.requireContext().getString(2131952187), file));
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen viewer read the
            // content URI.
            intent.addFlags(1);
            landalioReceiptFragment.startActivity(Intent.createChooser(intent, "Open PDF"));
        }
        MutableStateFlow stateFlow = landalioReceiptFragment.getViewModel().mutableState;
        // Compare-and-set loop: the copy is built from the value just read and stored only if no
        // other write came in between, otherwise it rereads and retries. copy$default keeps every
        // field whose bit is set in the mask and takes the passed argument for the others.
        while (true) {
            Object value = stateFlow.getValue();
            Object current = value;
            if (stateFlow.compareAndSet(value, ReceiptUiState.copy$default((ReceiptUiState) current, false, null, null, null, null, null, null, null, null, null, 1015))) {
                return Unit.INSTANCE;
            }
        }
    }
}
