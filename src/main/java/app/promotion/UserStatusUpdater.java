/*
 * A suspend block that takes each emitted UserStatus and writes it into the view model's uiState.
 * It builds a copy of the current RedeemUiState and installs that copy atomically. create stores
 * the emitted value on the new instance, and invokeSuspend reads it back from there.
 */
package app.promotion;

import com.lanvoza.model.domain.UserStatus;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserStatusUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
  public final RedeemViewModel viewModel;
  /**
   * Set by create from the emitted value, and read once by invokeSuspend.
   */
  public Object userStatus;

  public UserStatusUpdater(RedeemViewModel viewModel, Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation create(Object o, Continuation completion) {
    UserStatusUpdater userStatusUpdater = new UserStatusUpdater(this.viewModel, completion);
    // The incoming value is kept on the instance because invokeSuspend itself receives only Unit.
    userStatusUpdater.userStatus = o;
    return userStatusUpdater;
  }

  @Override
  public final Object invoke(Object o, Object o_1) {
    return ((UserStatusUpdater) create((UserStatus) o, (Continuation) o_1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure($result);
    UserStatus userStatus = (UserStatus) this.userStatus;
    MutableStateFlow mutableStateFlow = this.viewModel.uiState;
    // This is a compare-and-set retry loop. If another writer replaces uiState between the read
    // and the set, compareAndSet fails and the loop reads again, so the copy is always built from
    // the latest state and the other update is not lost.
    do {
      $result = mutableStateFlow.getValue();
    } while (!(mutableStateFlow.compareAndSet($result, RedeemUiState.copy((RedeemUiState) $result, false, userStatus, null, null, null, 29))));
    return Unit.INSTANCE;
  }
}
