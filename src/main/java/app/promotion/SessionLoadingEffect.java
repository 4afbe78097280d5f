/*
 * An effect run in a CoroutineScope that clears a loading flag once the view model's load status
 * is no longer pending. It only ever writes false: while the status is a PendingStatus,
 * loadingState is left as it was. The view model and the MutableState are the only state, and
 * create hands both on to each new run.
 */
package app.promotion;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.paging.PendingStatus;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.state.StateSource;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionLoadingEffect extends SuspendLambda implements Function2<Object, Object, Object> {
  public final StateSource viewModel;
  public final MutableState loadingState;

  public SessionLoadingEffect(StateSource viewModel, MutableState loadingState, Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
    this.loadingState = loadingState;
  }

  @Override
  public final Continuation create(Object o, Continuation completion) {
    // Each launch gets a new instance that shares the same view model and loading state.
    return new SessionLoadingEffect(this.viewModel, this.loadingState, completion);
  }

  @Override
  public final Object invoke(Object o, Object o_1) {
    return ((SessionLoadingEffect) create((CoroutineScope) o, (Continuation) o_1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resumption throws here, and the loading state is not changed.
    ResultKt.throwOnFailure($result);
    // Reads the load status once when the effect runs. Later status changes are not observed
    // unless the effect runs again.
    if (!(this.viewModel.getLoadState().status instanceof PendingStatus)) {
      this.loadingState.setValue(Boolean.FALSE);
    }
    return Unit.INSTANCE;
  }
}
