/*
 * A connection task whose doWork either unbinds a ServiceConnectionState (kind 0) or, for any
 * other kind, unlinks the death recipient of the connection held by a ReadResult owner. It is
 * built without a completion source, so an exception from doWork is not reported to any task.
 */
package app.update.ipc;

import app.session.ReadResult;

public final class ServiceUnbindTask extends TaskCompletingRunnable {
  public final int kind;

  public final Object owner;

  public ServiceUnbindTask(Object owner, int kind) {
    super();
    this.kind = kind;
    this.owner = owner;
  }

  @Override()
  public final void doWork() {
    Object lock;
    switch(this.kind) {
      case 0:
        lock = ((ServiceConnectionState) owner).lock;
        // Example: a counter of 2 is decremented to 1 and the connection stays open. A counter of
        // 1 is decremented to 0 and the service is unbound. A counter of 0 or less unbinds without
        // being decremented further.
        synchronized(lock) {
          // Unbind only when no other ongoing call still needs the connection.
          if (((ServiceConnectionState) owner).requestCounter.get() <= 0 || ((ServiceConnectionState) owner).requestCounter.decrementAndGet() <= 0) {
            // The service fields are cleared only when a service is set, while resetState runs
            // whenever the counter allows unbinding.
            if (((ServiceConnectionState) owner).service != null) {
              ((ServiceConnectionState) owner).logger.log("Unbind from service.");
              ((ServiceConnectionState) owner).context.unbindService(((ServiceConnectionState) owner).serviceConnection);
              ((ServiceConnectionState) owner).bound = false;
              ((ServiceConnectionState) owner).service = null;
              ((ServiceConnectionState) owner).serviceConnection = null;
            }

            ((ServiceConnectionState) owner).resetState();
          } else {
            ((ServiceConnectionState) owner).logger.log("Leaving the connection open for other ongoing calls.");
          }

          // Returning here keeps case 0 from falling through into the default branch.
          return;
        }
      // The connection must still hold a service, because asBinder is called on it before the
      // field is set to null. Unlinking stops BinderDeathRecipient from firing for this binder.
      default:
        ((ServiceConnectionState) ((ReadResult) owner).connection).logger.log("unlinkToDeath");
        ((ServiceConnectionState) ((ReadResult) owner).connection).service.asBinder().unlinkToDeath(((ServiceConnectionState) ((ReadResult) owner).connection).deathRecipient, 0);
        ((ServiceConnectionState) ((ReadResult) owner).connection).service = null;
        ((ServiceConnectionState) ((ReadResult) owner).connection).bound = false;
    }
  }
}
