/*
 * Suspend lambda that applies one boolean to the receipt info screen. The toggle's activated and
 * enabled flags and the submit button's enabled flag all follow the value. invoke unboxes the
 * Boolean, create copies it into a new instance's enabled field, and invokeSuspend then finishes
 * without suspending and returns Unit.
 */
package app.receipt;

import com.lanvoza.receipt.ReceiptInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReceiptInfoToggleLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final ReceiptInfoActivity activity;
    public boolean enabled;

    public ReceiptInfoToggleLambda(ReceiptInfoActivity receiptInfoActivity, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.activity = receiptInfoActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        ReceiptInfoToggleLambda receiptInfoToggleLambda = new ReceiptInfoToggleLambda(this.activity, continuation2);
        // The argument must be a Boolean; null or another type throws in the cast or the unboxing.
        receiptInfoToggleLambda.enabled = ((Boolean) obj).booleanValue();
        return receiptInfoToggleLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        return ((ReceiptInfoToggleLambda) create(Boolean.valueOf(zBooleanValue), (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, before any view is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        boolean z = this.enabled;
        int i = ReceiptInfoActivity.INITIAL_VALUE;
        ReceiptInfoActivity receiptInfoActivity = this.activity;
        // true activates and enables the toggle and enables submit; false turns all three off.
        receiptInfoActivity.getBinding().toggle.setActivated(z);
        receiptInfoActivity.getBinding().toggle.setEnabled(z);
        receiptInfoActivity.getBinding().submit.setEnabled(z);
        return Unit.INSTANCE;
    }
}
