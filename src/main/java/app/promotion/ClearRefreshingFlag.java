/*
 * Another suspend block with the same effect: whenever it runs, it clears
 * RedeemViewModel.isFirstLoad. It never reads the EventFlow value it receives. Apart from the view
 * model, no state carries over between runs, because create builds a new instance for every call.
 */
package app.promotion;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.paging.EventFlow;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearRefreshingFlag extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * The target whose isFirstLoad flag is cleared. It is copied into every instance that create
   * builds.
   */
  public final RedeemViewModel viewModel;

  public ClearRefreshingFlag(RedeemViewModel viewModel, Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation create(Object o, Continuation completion) {
    return new ClearRefreshingFlag(this.viewModel, completion);
  }

  @Override
  public final Object invoke(Object o, Object o_1) {
    // Casts the first argument to EventFlow only to build the instance. The value is dropped, and
    // the body then runs with Unit as its input.
    return ((ClearRefreshingFlag) create((EventFlow) o, (Continuation) o_1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resumption throws here, before the assignment below, so isFirstLoad keeps its old
    // value.
    ResultKt.throwOnFailure($result);
    this.viewModel.isFirstLoad = false;
    return Unit.INSTANCE;
  }
}
