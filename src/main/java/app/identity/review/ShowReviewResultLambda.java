/*
 * Navigates DocumentsReviewFragment back each time it receives a Boolean, whether true or false,
 * because the value is never read.
 */
package app.identity.review;

import com.lanvoza.account.review.DocumentsReviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ShowReviewResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DocumentsReviewFragment fragment;

   public ShowReviewResultLambda(DocumentsReviewFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // Reaches the fragment through the static navigateBack, passing the fragment captured at
      // construction.
      DocumentsReviewFragment.navigateBack(this.fragment);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The emitted value is dropped here; each run needs only the fragment.
      return new ShowReviewResultLambda(this.fragment, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The cast means a non-Boolean argument throws ClassCastException before navigation happens.
      value = ((Boolean)value).booleanValue();
      return ((ShowReviewResultLambda)this.create((Boolean)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
