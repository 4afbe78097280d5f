/*
 * Wraps a task posted to a Handler so it can be cancelled as a Disposable, and so its failures go
 * to RxErrors.onError instead of escaping onto the handler's thread.
 */
package app.scheduler;

import android.os.Handler;

import app.util.RxErrors;

import od.Disposable;

public final class ScheduledRunnable implements Runnable, Disposable {
    public final Handler handler;

    public final Runnable runnable;

    public volatile boolean disposed;

    public ScheduledRunnable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        // Removal only drops posts still pending; a run already in progress is not stopped.
        handler.removeCallbacks(this);
        disposed = true;
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void run() {
        try {
            runnable.run();
        } catch (Throwable t) {
            RxErrors.onError(t);
        }
    }
}
