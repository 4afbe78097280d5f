package app.promotion.payment;

import app.parkinglot.CountDownAction;

import ce.o_2;

import com.lanvoza.model.domain.VipDiscount;

import ie.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StartCountdownAction extends i_2 implements Function2 {
    public Object discount;
    public final PromotionPaymentFragment this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StartCountdownAction) create((VipDiscount) obj, (ge.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation2) {
        StartCountdownAction startCountdownAction = new StartCountdownAction(this.this$0, continuation2);
        startCountdownAction.discount = obj;
        return startCountdownAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        o_2.b(obj);
        // getCountdown is tagged as SECONDS and the result is taken as milliseconds, so for
        // example 90 becomes 90000.
        long milliseconds = kotlin.time.a_2.c(kotlin.time.b_2.b(((VipDiscount) this.discount).getCountdown(), Gf.b_2.SECONDS));
        PromotionPaymentFragment promotionPaymentFragment = this.this$0;
        CountDownAction countDownAction = new CountDownAction(milliseconds, promotionPaymentFragment, 3);
        // The timer is stored on the fragment so ForceRefreshAction can cancel it later.
        promotionPaymentFragment.countDownTimer = countDownAction;
        countDownAction.start();
        return Unit.INSTANCE;
    }

    public StartCountdownAction(PromotionPaymentFragment promotionPaymentFragment, ge.a_2 continuation2) {
        super(2, continuation2);
        this.this$0 = promotionPaymentFragment;
    }
}
