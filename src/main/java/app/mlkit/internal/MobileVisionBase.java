/*
 * Base for detectors that share a reference-counted StatementHolder. The constructor increments
 * the holder's counter. It then submits NullResultCallable on the given executor with a token from
 * its own CancellationTokenSource, and failures are logged through ModelPreloadErrorListener.
 * close also runs on a lifecycle ON_DESTROY event and acts only once: it cancels that token,
 * checks the counter is still positive, and hands an IndexedRunnable to the holder's helper on the
 * same executor.
 */
package app.mlkit.internal;

import app.data.MultiRoleHolder;

import app.support.StatementHolder;

import app.upload.IndexedRunnable;

import app.util.Preconditions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MobileVisionBase implements Closeable, LifecycleObserver {
    public static final MultiRoleHolder logger = new MultiRoleHolder("MobileVisionBase", "");
    /**
     * Set by the first close, so later calls, including a lifecycle event after a manual close, do
     * nothing.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final StatementHolder detector;
    public final CancellationTokenSource cancellationTokenSource;
    public final Executor executor;

    public MobileVisionBase(StatementHolder statementHolder, Executor executor) {
        this.detector = statementHolder;
        this.cancellationTokenSource = new CancellationTokenSource();
        this.executor = executor;
        // Counts this user on the holder; close later checks that this count is still above zero.
        statementHolder.holder.incrementAndGet();
        statementHolder.submitTask(executor, NullResultCallable.instance, cancellationTokenSource.getToken()).addOnFailureListener(ModelPreloadErrorListener.defaultInstance);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public synchronized void close() {
        if (!this.closed.getAndSet(true)) {
            // Cancelling first lets the preload task submitted in the constructor see its token
            // cancelled.
            this.cancellationTokenSource.cancel();
            StatementHolder statementHolder = this.detector;
            Executor executor = this.executor;
            boolean hasUsers = true;
            // hasUsers stays true only while the holder's counter is above zero.
            if (statementHolder.holder.get() <= 0) {
                hasUsers = false;
            }
            Preconditions.checkState(hasUsers);
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            statementHolder.helper.execute(new IndexedRunnable(14, statementHolder, taskCompletionSource), executor);
            // The task is obtained but not awaited, so close returns without waiting for the
            // runnable.
            taskCompletionSource.getTask();
        }
    }
}
