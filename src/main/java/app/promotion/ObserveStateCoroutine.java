package app.promotion;

import app.flow.OnEachFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ObserveStateCoroutine extends ie.i_2 implements Function2 {
    public Object value;
    public final PromotionViewModel this$0;
    public final B0.m0_2 $state;

    public ObserveStateCoroutine(PromotionViewModel promotionViewModel, B0.m0_2 mutableState, ge.a_2 continuation) {
        super(2, continuation);
        this.this$0 = promotionViewModel;
        this.$state = mutableState;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        ObserveStateCoroutine observeStateCoroutine = new ObserveStateCoroutine(this.this$0, this.$state, continuation);
        // invoke passes only Unit to invokeSuspend, so the scope has to be kept here for
        // invokeSuspend to read.
        observeStateCoroutine.value = obj;
        return observeStateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveStateCoroutine) create((Hf.G_2) obj, (ge.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        // This cast fails unless create got an Hf.G_2.
        Hf.G_2 coroutineScope = (Hf.G_2) this.value;
        Kf.Y_2 events = this.this$0.eventBus.events;
        LoadingFlagCoroutine onEvent = new LoadingFlagCoroutine(this.$state, null);
        // Every event sets the state flag; collection runs in the given scope
        Kf.f0_2.r(new OnEachFlow(events, onEvent, 6), coroutineScope);
        // The body returns right after collection starts, and collection carries on in the given
        // scope after that.
        return Unit.a;
    }
}
