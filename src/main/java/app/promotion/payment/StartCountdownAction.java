/*
 * Starts a countdown on a PromotionPaymentFragment from the countdown a VipDiscount reports.
 * invoke casts the value and create stores it in discount on a new instance. invokeSuspend turns
 * the value into milliseconds, builds a CountDownAction with the fragment, stores it as the
 * fragment's countDownTimer and starts it, all without suspending.
 */
package app.promotion.payment;

import app.parkinglot.CountDownAction;

import kotlin.ResultKt;

import com.lanvoza.model.domain.VipDiscount;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StartCountdownAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object discount;
    public final PromotionPaymentFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A value that is not a VipDiscount makes the cast throw ClassCastException before any
        // timer is built.
        return ((StartCountdownAction) create((VipDiscount) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        StartCountdownAction startCountdownAction = new StartCountdownAction(this.this$0, continuation2);
        startCountdownAction.discount = obj;
        return startCountdownAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // getCountdown is paired with DurationUnit.SECONDS, so the value is taken as a number of
        // seconds.
        long milliseconds = kotlin.time.Duration.c(kotlin.time.DurationKt.b(((VipDiscount) this.discount).getCountdown(), kotlin.time.DurationUnit.SECONDS));
        PromotionPaymentFragment promotionPaymentFragment = this.this$0;
        CountDownAction countDownAction = new CountDownAction(milliseconds, promotionPaymentFragment, 3);
        // Stored on the fragment before start so that ForceRefreshAction can later cancel this
        // same timer through countDownTimer.
        promotionPaymentFragment.countDownTimer = countDownAction;
        countDownAction.start();
        return Unit.INSTANCE;
    }

    public StartCountdownAction(PromotionPaymentFragment promotionPaymentFragment, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = promotionPaymentFragment;
    }
}
