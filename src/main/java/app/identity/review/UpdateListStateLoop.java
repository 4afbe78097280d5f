/*
 * Stores a received List into DocumentsReviewViewModel's state. Each invocation wraps the list in
 * a new lambda and replaces the current UiState with a copy that UiState.copyWith builds from
 * false and that list.
 */
package app.identity.review;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class UpdateListStateLoop extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object list;
   public final DocumentsReviewViewModel viewModel;

   public UpdateListStateLoop(DocumentsReviewViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      List list = (List)this.list;
      MutableStateFlow stateFlow = this.viewModel.stateFlow;
      Object value;
      // Retry until the new list is stored and the loading flag cleared.
      do {
         // Re-reading the value on each pass means a state written by another coroutine between
         // the read and compareAndSet is not overwritten; the failed compareAndSet just retries on
         // the newer state.
         value = stateFlow.getValue();
      } while (!stateFlow.compareAndSet(value, UiState.copyWith((UiState)value, false, list, 4)));

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      UpdateListStateLoop updateListStateLoop = new UpdateListStateLoop(this.viewModel, completion);
      // create keeps the list uncast; invoke casts it to List first, so a non-List argument fails
      // there.
      updateListStateLoop.list = value;
      return updateListStateLoop;
   }

   @Override
   public final Object invoke(Object list, Object completion) {
      return ((UpdateListStateLoop)this.create((List)list, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
