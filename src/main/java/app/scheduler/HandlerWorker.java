/*
 * Schedules tasks on a Handler as one disposable group. Every message schedule posts carries this
 * worker as its token, so dispose can clear all of them in one call, while the scheduler's direct
 * posts and other workers on the same handler are left alone.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import nd.Worker;

import od.Disposable;

import rd.EmptyDisposable;

public final class HandlerWorker extends Worker {
    public final Handler handler;

    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        // After disposal nothing is posted, and the caller gets a disposable with nothing to
        // cancel.
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        Message message = Message.obtain(handler, scheduled);
        message.obj = this; // Used as token for batch disposal of this worker's runnables.
        message.setAsynchronous(true);

        handler.sendMessageDelayed(message, unit.toMillis(delay));

        // Re-check disposed state for removing in case we were racing a call to dispose().
        if (disposed) {
            handler.removeCallbacks(scheduled);
            return EmptyDisposable.INSTANCE;
        }

        return scheduled;
    }

    @Override
    public final void dispose() {
        // The flag is set before removal, so a schedule racing this call either has its message
        // cleared here or sees the flag on its re-check and removes the message itself.
        disposed = true;
        handler.removeCallbacksAndMessages(this /* token */);
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
