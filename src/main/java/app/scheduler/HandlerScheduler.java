/*
 * Runs tasks on one Android Handler. scheduleDirect wraps each task in a ScheduledRunnable and
 * posts it as an asynchronous delayed message, and createWorker hands out a HandlerWorker bound to
 * the same handler.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import nd.Scheduler;
import nd.Worker;

import od.Disposable;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Worker createWorker() {
        return new HandlerWorker(handler);
    }

    @Override
    public final Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        Message message = Message.obtain(handler, scheduled);
        message.setAsynchronous(true);

        // The delay becomes milliseconds, so 2 SECONDS is 2000; returning the wrapper lets its
        // dispose remove the pending post.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }
}
