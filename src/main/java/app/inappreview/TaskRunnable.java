/*
 * A base Runnable that calls runTask and routes any thrown Exception to its TaskCompletionSource.
 */
package app.inappreview;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
    public final TaskCompletionSource taskSource;

    public TaskRunnable() {
        this.taskSource = null;
    }

    public TaskRunnable(TaskCompletionSource taskSource2) {
        this.taskSource = taskSource2;
    }

    @Override
    public final void run() {
        try {
            runTask();
        } catch (Exception e) {
            TaskCompletionSource taskCompletionSource = this.taskSource;
            if (taskCompletionSource != null) {
                taskCompletionSource.trySetException(e);
            }
        }
    }

    public abstract void runTask();
}
