/*
 * Shows a toast on DocumentsReviewFragment with the errorMessage of each ErrorUiState it receives.
 */
package app.identity.review;

import com.lanvoza.account.review.DocumentsReviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.di.ErrorUiState;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.support2.UiUtils;

public final class ShowToastLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final DocumentsReviewFragment fragment;

   public ShowToastLambda(DocumentsReviewFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // create stores value uncast, so the ErrorUiState cast happens here; invoke's own cast
      // already rejects other types first.
      String errorMessage = ((ErrorUiState)this.value).errorMessage;
      // UiUtils is a singleton reached through INSTANCE; it is handed the fragment and the message
      // text.
      UiUtils.INSTANCE.showToast(this.fragment, errorMessage);

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ShowToastLambda lambda = new ShowToastLambda(this.fragment, completion);
      // Each create returns a fresh lambda holding its own value, so every emission gets its own
      // lambda and value.
      lambda.value = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((ShowToastLambda)this.create((ErrorUiState)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
