/*
 * Reacts to a remote binder's death by failing the queued tasks of the connection object passed as
 * target. kind selects how target is cast: 0 means a ServiceConnectionState, 1 a
 * ReviewServiceConnector, and any other value a ServiceConnector. When listenerRef holds null,
 * each of the three paths logs the death and fails every queued task with a RemoteException. It
 * then clears the queue. Kind 0 and the default path then reset state under the object's lock;
 * kind 1 calls failPendingTasks instead.
 */
package app.update.ipc;

import android.os.IBinder;
import android.os.RemoteException;

import app.inappreview.ReviewServiceConnector;
import app.inappreview.TaskRunnable;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Iterator;

import app.service.PromotionPaymentViewModel;
import app.service.ServiceConnector;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {

  public final Object target;

  public final int kind;

  public BinderDeathRecipient(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void binderDied() {
    switch (this.kind) {
      case 0:
        handleBinderDeath();
        break;
      case 1:
        final ReviewServiceConnector review = (ReviewServiceConnector) target;

        review.logger.log("reportBinderDeath");
        if (review.listenerRef.get() != null) {
          throw new ClassCastException();
        } else {
          review.logger.log("%s : Binder has died.", review.serviceName);

          final Iterator queuedTaskIndex = review.queuedTasks.iterator();

          while (queuedTaskIndex.hasNext()) {
            final TaskRunnable runnable = (TaskRunnable) queuedTaskIndex.next();
            // String.valueOf turns a null serviceName into "null". A name X gives "X : Binder has
            // died.", and a null one gives "null : Binder has died.".
            final String error = String.valueOf(review.serviceName).concat(" : Binder has died.");
            final RemoteException exception = new RemoteException(error);
            final TaskCompletionSource completionSource = runnable.taskSource;

            // Tasks built without a completion source are skipped. trySetException leaves an
            // already finished task unchanged instead of throwing.
            if (completionSource != null) {
              completionSource.trySetException(exception);
            }
          }

          // Cleared only after the loop, so every queued task has been failed once and none is
          // left in the queue.
          review.queuedTasks.clear();
          review.failPendingTasks();
        }
        break;
      default:
        ServiceConnector ts = (ServiceConnector) target;
        ts.logger.info("reportBinderDeath");
        if (ts.listenerRef.get() != null) {
          throw new ClassCastException();
        } else {
          ts.logger.info("%s : Binder has died.", ts.serviceName);
          final Iterator queuedTaskIndex = ts.queuedTasks.iterator();

          while (queuedTaskIndex.hasNext()) {
            // In this path the queued items are PromotionPaymentViewModel objects, and they are
            // failed through their own fail method.
            final PromotionPaymentViewModel task = (PromotionPaymentViewModel)queuedTaskIndex.next();
            final StringBuilder sb = new StringBuilder();
            final StringBuilder builder = sb.append(ts.serviceName).append(" : Binder has died.");
            final RemoteException exception = new RemoteException(builder.toString());

            task.fail(exception);
          }

          ts.queuedTasks.clear();
          synchronized (ts.lock) {
            ts.resetState();
          }
        }
    }
  }

  /**
   * Kind 0 path: queued items are TaskCompletingRunnable instances, and each one is failed through
   * its completionSource.
   */
  private void handleBinderDeath() {
    ServiceConnectionState connectionState = (ServiceConnectionState) target;
    connectionState.logger.log("reportBinderDeath");

    if (connectionState.listenerRef.get() != null) {
      throw new ClassCastException();
    }

    connectionState.logger.log("%s : Binder has died.", connectionState.serviceName);

    final Iterator index = connectionState.queuedTasks.iterator();

    while (index.hasNext()) {
      final TaskCompletingRunnable runnable = (TaskCompletingRunnable) index.next();
      final String error = String.valueOf(connectionState.serviceName).concat(" : Binder has died.");
      final RemoteException exception = new RemoteException(error);
      final TaskCompletionSource completionSource = runnable.completionSource;

      if (completionSource != null) {
        completionSource.trySetException(exception);
      }
    }

    // As in the other paths, the queue is cleared only after every entry has been failed.
    connectionState.queuedTasks.clear();

    // ServiceUnbindTask resets this state under the same lock, so a death report and an unbind
    // cannot interleave.
    synchronized (connectionState.lock) {
      connectionState.resetState();
    }
  }
}
