/*
 * Shows or hides a loading dialog on DocumentsReviewFragment each time it is invoked with a
 * Boolean. True builds a LoadingDialog, shows it and keeps it in the fragment's pendingDisposable;
 * false dismisses whatever is kept there and clears the field.
 */
package app.identity.review;

import com.lanvoza.account.review.DocumentsReviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dialog3.LoadingDialog;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ProgressToggleLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public boolean value;
   public final DocumentsReviewFragment fragment;

   public ProgressToggleLambda(DocumentsReviewFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      boolean visible = this.value;
      DocumentsReviewFragment fragment = this.fragment;

      if (visible) {
         // requireContext throws IllegalStateException if the fragment is not attached to a
         // context.
         LoadingDialog dialog = new LoadingDialog(this.fragment.requireContext(), 0);

         fragment.pendingDisposable = dialog;
         dialog.showLoading(null);
      } else {
         // A false that arrives with no dialog stored finds null here and only clears the field.
         LoadingDialog dialog = fragment.pendingDisposable;
         if (dialog != null) {
            dialog.cancelAndDismiss();
         }

         fragment.pendingDisposable = null;

      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ProgressToggleLambda lambda = new ProgressToggleLambda(this.fragment, completion);
      // The Boolean is unboxed into value, so a null or non-Boolean argument fails here rather
      // than inside invokeSuspend.
      lambda.value = (Boolean)value;
      return lambda;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      value = ((Boolean)value).booleanValue();
      return ((ProgressToggleLambda)this.create((Boolean)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
