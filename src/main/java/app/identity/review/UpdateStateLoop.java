/*
 * Marks DocumentsReviewViewModel's state as loading by replacing the current UiState with
 * UiState.copyWith(current, true, null, 6); the flow collector it receives is ignored.
 */
package app.identity.review;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class UpdateStateLoop extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DocumentsReviewViewModel viewModel;

   public UpdateStateLoop(DocumentsReviewViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      MutableStateFlow flow = this.viewModel.stateFlow;
      Object value;
      // Retry until the loading flag is set on the current state.
      do {
         // getValue and compareAndSet form a retry loop, so a UiState changed by another writer in
         // between is read again instead of being overwritten with a stale copy.
         value = flow.getValue();
      } while (!flow.compareAndSet(value, UiState.copyWith((UiState)value, true, null, 6)));

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object collector, Continuation completion) {
      // No per-call data is kept; each invocation needs only the view model.
      return new UpdateStateLoop(this.viewModel, completion);
   }

   @Override
   public final Object invoke(Object collector, Object completion) {
      // The FlowCollector cast fails for other argument types even though the collector is never
      // used.
      return ((UpdateStateLoop)this.create((FlowCollector)collector, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
