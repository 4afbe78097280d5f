/*
 * Coroutine body that, for each string it receives, opens ThreeDomainSecureWebviewFragment as a
 * dialog, paired with the pending order id from the view model's current UI state. create stores
 * the string in text. invoke runs a fresh instance for each value.
 */
package app.plans;

import androidx.fragment.app.FragmentManager;
import app.payment.creditcard.ThreeDomainSecureWebviewFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlin.ResultKt;

public final class OpenFragmentSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object text;
    public final WemoPassFragment fragment;

    public OpenFragmentSuspend(WemoPassFragment wemoPassFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = wemoPassFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        OpenFragmentSuspend openFragmentSuspend = new OpenFragmentSuspend(this.fragment, continuation);
        openFragmentSuspend.text = value;
        return openFragmentSuspend;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((OpenFragmentSuspend) create((String) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String text = (String) this.text;
        KProperty[] delegatedProperties = WemoPassFragment.PROPERTIES;
        WemoPassFragment wemoPassFragment = this.fragment;
        String pending3DsOrderId = wemoPassFragment.getViewModel().uiState.getValue().getPending3DsOrderId();
        // With no pending order id, the string is dropped and consumeResult is not called, so the
        // view model is left as it was.
        if (pending3DsOrderId == null) {
            return unit;
        }
        // The received string and the order id are both passed to newInstance.
        ThreeDomainSecureWebviewFragment newWebDialog = ThreeDomainSecureWebviewFragment.Companion.newInstance(text, pending3DsOrderId);
        FragmentManager childFragmentManager = wemoPassFragment.getChildFragmentManager();
        // Shown on the child fragment manager, with the class's simple name as its tag.
        newWebDialog.show(childFragmentManager, ThreeDomainSecureWebviewFragment.class.getSimpleName());
        // Marks the view model result as handled only on the path where the dialog was shown. The
        // early return above skips this call.
        wemoPassFragment.getViewModel().consumeResult();
        return unit;
    }
}
