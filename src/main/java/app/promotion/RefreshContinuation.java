/*
 * Resumption state for a suspended SuspendFlowOwner.collect call. When resumed, it stores the
 * result and calls collect again with itself as the continuation.
 */
package app.promotion;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow.SuspendFlowOwner;

public final class RefreshContinuation extends ContinuationImpl {
  public final SuspendFlowOwner viewModel;
  public int label;
  public Object result;

  public RefreshContinuation(SuspendFlowOwner viewModel, Continuation completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Setting the sign bit of label marks this call as a resumption. The stored label and result
    // still remain available to collect.
    this.label |= Integer.MIN_VALUE;
    return this.viewModel.collect(null, this);
  }
}
