/*
 * Runnable base whose run calls doWork and passes any Exception to the optional completion source
 * as a failure. With the no-arg constructor there is no source, so the exception is not rethrown
 * or reported; Errors are not caught.
 */
package app.update.ipc;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskCompletingRunnable implements Runnable {
  public final TaskCompletionSource completionSource;

  public TaskCompletingRunnable() {
    completionSource = null;
  }

  public TaskCompletingRunnable(TaskCompletionSource completionSource) {
    this.completionSource = completionSource;
  }

  public abstract void doWork();

  @Override
  public final void run() {
    try {
      this.doWork();
    } catch (Exception e) {
      TaskCompletionSource source = this.completionSource;
      if (source != null) {
        source.trySetException(e);
      }
    }
  }
}
