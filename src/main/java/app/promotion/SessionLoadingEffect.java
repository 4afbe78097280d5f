package app.promotion;

import app.compose.MutableState;
import app.continuation.Continuation2;
import app.coroutines.SuspendLambda;
import app.paging.PendingStatus;
import app.result.ResultKt;
import app.scope.CoroutineScope;
import app.state.StateSource;
import coroutine.core.CoroutineState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Effect that clears the loading flag once the view model's load status is no longer pending.
 */
public final class SessionLoadingEffect extends SuspendLambda implements Function2 {
  public final StateSource viewModel;
  public final MutableState loadingState;

  public SessionLoadingEffect(StateSource viewModel, MutableState loadingState, Continuation2 completion) {
    super(2, completion);
    this.viewModel = viewModel;
    this.loadingState = loadingState;
  }

  @Override
  public final Continuation2 create(Object o, Continuation2 completion) {
    return new SessionLoadingEffect(this.viewModel, this.loadingState, completion);
  }

  @Override
  public final Object invoke(Object o, Object o_1) {
    // Each call builds a fresh instance bound to the given continuation; the scope argument is not
    // kept.
    return ((SessionLoadingEffect) create((CoroutineScope) o, (Continuation2) o_1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineState coroutine_suspended = CoroutineState.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure($result);
    // The flag is only ever cleared here. While the status is still pending, it keeps whatever
    // value it had.
    if (!(this.viewModel.getLoadState().status instanceof PendingStatus)) {
      this.loadingState.setValue(Boolean.FALSE);
    }
    return Unit.INSTANCE;
  }
}
