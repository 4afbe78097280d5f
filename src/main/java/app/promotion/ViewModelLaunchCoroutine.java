package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewModelLaunchCoroutine extends ie.i_2 implements Function2 {
    public final PromotionViewModel this$0;

    public ViewModelLaunchCoroutine(PromotionViewModel promotionViewModel, ge.a_2 continuation) {
        super(2, continuation);
        this.this$0 = promotionViewModel;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        return new ViewModelLaunchCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ViewModelLaunchCoroutine) create((Hf.G_2) obj, (ge.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        // Nothing waits for the launched load, so this body returns before loading finishes. The
        // load is always started with false.
        ce.o_2.b(obj);
        PromotionViewModel viewModel = this.this$0;
        // Start loading in the view model's own scope
        Hf.K_2.v(androidx.lifecycle.k0_2.l(viewModel), null, null, new LoadPromotionsCoroutine(viewModel, false, null), 3);
        return Unit.a;
    }
}
