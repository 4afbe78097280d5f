/*
 * Handles a success on a PromotionPaymentFragment: it posts a fragment result that asks for a
 * forced refresh, stops the fragment's countdown, shows a success StatusDialog and resets the view
 * model state. The Boolean input is cast in invoke but never stored, so true and false take the
 * same path. invoke builds a new instance with create and runs invokeSuspend at once, which
 * finishes without suspending.
 */
package app.promotion.payment;

import android.os.CountDownTimer;

import app.core2.FragmentResultBridge;
import app.dialog3.StatusDialog;
import app.dialog3.StatusType;
import app.dispatch.MultiPurposeDelegate;
import app.util.BundleFactory;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForceRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PromotionPaymentFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        return ((ForceRefreshAction) create(bool, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        return new ForceRefreshAction(this.this$0, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PromotionPaymentFragment promotionPaymentFragment = this.this$0;
        // The bundle maps key_need_force_refresh to true and is sent with the
        // "key_wemo_pass_listener" key, so only a listener registered for that key receives it.
        FragmentResultBridge.setFragmentResult(BundleFactory.toBundle(new Pair<>("key_need_force_refresh", Boolean.TRUE)), promotionPaymentFragment, "key_wemo_pass_listener");
        PromotionPaymentFragment promotionPaymentFragment2 = this.this$0;
        CountDownTimer countDownTimer = promotionPaymentFragment2.countDownTimer;
        // The timer may not exist; countdownMillis is cleared afterwards either way, dropping any
        // remaining time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        promotionPaymentFragment2.countdownMillis = null;
        StatusDialog statusDialog = new StatusDialog(this.this$0.requireContext(), StatusType.SUCCESS);
        PromotionPaymentFragment promotionPaymentFragment3 = this.this$0;
        statusDialog.setTitle(promotionPaymentFragment3.getString(2131953737));
        statusDialog.setMessage(promotionPaymentFragment3.getString(2131953907), false);
        // The dialog has only a confirm button and cannot be closed by tapping outside, so the
        // user leaves it through the confirm action.
        statusDialog.showNegativeButton = false;
        statusDialog.cancelableOutside = false;
        statusDialog.confirmAction = new MultiPurposeDelegate(promotionPaymentFragment3, 20);
        statusDialog.show();
        // Reset runs after the dialog is shown; see PaymentMethodViewModel.reset for how the state
        // is rebuilt.
        this.this$0.getViewModel().reset();
        return Unit.INSTANCE;
    }

    public ForceRefreshAction(PromotionPaymentFragment promotionPaymentFragment, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = promotionPaymentFragment;
    }
}
