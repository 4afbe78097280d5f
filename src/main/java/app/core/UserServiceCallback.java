/*
 * Adapts UserServiceStatusChecker's status request to Rx callbacks: type 0 handles the error, and
 * any other type handles the loaded status. Both paths store a status in the checker and apply it,
 * so the view hears back even when the request fails.
 */
package app.core;

import com.lanvoza.model.domain.UserAppService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserServiceCallback implements Function1 {
   public final int type;
   public final UserServiceStatusChecker checker;

   public UserServiceCallback(UserServiceStatusChecker checker, int type) {
      this.type = type;
      this.checker = checker;
   }

   @Override
   public final Object invoke(Object value) {
      // Nonzero types cast the value to UserAppService, so each instance must be passed in the
      // callback slot that matches its type.
      return this.type != 0 ? this.onServiceLoaded((UserAppService) value) : this.onError((Throwable) value);
   }

   // On failure the service is treated as a successful result.
   private Unit onError(Throwable error) {
      timber.log.Timber.e(error);
      UserAppService service = UserAppService.generateSuccessResult();
      UserServiceStatusChecker checker = this.checker;
      checker.service = service;
      checker.applyServiceStatus(service);
      return Unit.INSTANCE;
   }

   private Unit onServiceLoaded(UserAppService service) {
      UserServiceStatusChecker checker = this.checker;
      checker.service = service;
      checker.applyServiceStatus(service);
      return Unit.INSTANCE;
   }
}
