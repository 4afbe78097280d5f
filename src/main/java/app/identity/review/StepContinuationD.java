/*
 * Continuation used by AccountSettingsUseCase.update: each invokeSuspend saves the result it is
 * given and re-enters update with null and itself.
 */
package app.identity.review;

import app.binding.AccountSettingsUseCase;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuationD extends ContinuationImpl {
   public Object result;
   public int label;
   public final AccountSettingsUseCase owner;

   public StepContinuationD(AccountSettingsUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label; the other bits stay as they were.
      this.label |= Integer.MIN_VALUE;
      return this.owner.update(null, this);
   }
}
