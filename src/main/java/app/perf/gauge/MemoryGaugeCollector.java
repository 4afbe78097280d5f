/*
 * Samples the Java heap used by the app and queues the results. startCollecting schedules a
 * periodic MemorySampleTask, and collectOnce schedules a single immediate one. Both use the same
 * single-thread executor, so samples are taken one at a time. Each task calls readMemorySample,
 * and non-null results join the samples queue.
 */
package app.perf.gauge;

import com.google.firebase.perf.util.StorageUnit;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.util.Utils;
import com.google.protobuf.q_2;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.log.a_2;
import u9.f_2;

public final class MemoryGaugeCollector {
    public static final a_2 LOG = a_2.d();
    public final ScheduledExecutorService executor;
    public ScheduledFuture collectionTask = null;
    public long intervalMs = -1;
    public final ConcurrentLinkedQueue<f_2> samples;
    public final Runtime runtime;

    public MemoryGaugeCollector() {
        ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        this.executor = newSingleThreadScheduledExecutor;
        this.samples = new ConcurrentLinkedQueue<>();
        this.runtime = Runtime.getRuntime();
    }

    public final f_2 readMemorySample(Timer timer) {
        if (timer == null) {
            return null;
        }
        long timestampMicros = timer.a() + timer.a;
        q_2 builder = f_2.w();
        builder.i();
        f_2.u((f_2) builder.b, timestampMicros);
        StorageUnit storageUnit = StorageUnit.BYTES;
        Runtime runtime = this.runtime;
        // Used heap is total memory minus free memory, converted to kilobytes and clamped to the
        // int range. For example, 64 MiB total with 16 MiB free gives 50,331,648 bytes, which is
        // 49,152 KB.
        int usedKilobytes = Utils.saturatedIntCast(storageUnit.toKilobytes(runtime.totalMemory() - runtime.freeMemory()));
        builder.i();
        f_2.v((f_2) builder.b, usedKilobytes);
        return (f_2) builder.g();
    }

    public final synchronized void collectOnce(Timer timer) {
        try {
            // Runs as soon as the executor thread is free, after any periodic run already in
            // progress. If the executor rejects the task, this sample is not taken.
            this.executor.schedule(new MemorySampleTask(this, timer, 1), 0L, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            e.getMessage();
            LOG.f();
        }
    }

    public final synchronized void startCollecting(long intervalMs, Timer timer) {
        // Cancelling without interrupting lets a running sample finish. The interval is recorded
        // even if scheduling is then rejected. A non-positive interval makes scheduleAtFixedRate
        // throw IllegalArgumentException, which is not caught here.
        if (this.collectionTask != null) {
            this.collectionTask.cancel(false);
            this.collectionTask = null;
        }
        this.intervalMs = intervalMs;
        try {
            this.collectionTask = this.executor.scheduleAtFixedRate(new MemorySampleTask(this, timer, 0), 0L, intervalMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            e.getMessage();
            LOG.f();
        }
    }
}
