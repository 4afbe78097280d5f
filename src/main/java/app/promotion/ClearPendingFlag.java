package app.promotion;

import app.continuation.Continuation2;
import app.coroutines.SuspendLambda;
import app.paging.EventFlow;
import app.result.ResultKt;
import coroutine.core.CoroutineState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Resets isFirstLoad on the view model when invoked. The EventFlow argument is cast but never
 * read.
 */
public final class ClearPendingFlag extends SuspendLambda implements Function2 {
  public final RedeemViewModel viewModel;

  public ClearPendingFlag(RedeemViewModel viewModel, Continuation2 completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation2 create(Object o, Continuation2 completion) {
    return new ClearPendingFlag(this.viewModel, completion);
  }

  @Override
  public final Object invoke(Object o, Object o_1) {
    return ((ClearPendingFlag) create((EventFlow) o, (Continuation2) o_1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineState coroutine_suspended = CoroutineState.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure($result);
    // Only ever clears the flag; nothing in this class sets it back to true.
    this.viewModel.isFirstLoad = false;
    return Unit.INSTANCE;
  }
}
