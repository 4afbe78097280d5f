/*
 * Suspend lambda that, when run, starts LoadPromotionsCoroutine in the PromotionViewModel's
 * viewModelScope and returns Unit without waiting for it. The load is therefore tied to the view
 * model's scope rather than the scope this lambda ran in. It starts with an empty extra context,
 * default start and false as its flag argument.
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewModelLaunchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final PromotionViewModel this$0;

    public ViewModelLaunchCoroutine(PromotionViewModel promotionViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = promotionViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ViewModelLaunchCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke goes through create to get a fresh instance bound to the continuation; the
        // scope argument is cast but not kept.
        return ((ViewModelLaunchCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before anything is launched.
        kotlin.ResultKt.throwOnFailure(obj);
        PromotionViewModel viewModel = this.this$0;
        // Start loading in the view model's own scope
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadPromotionsCoroutine(viewModel, false, null));
        return Unit.INSTANCE;
    }
}
