/*
 * Samples the CPU time used by the current process from its /proc stat file and queues the
 * results. startCollecting schedules CpuSampleTask at a fixed rate on a single-thread executor.
 * Each run calls readCpuSample, which parses the tick counters, converts them to microseconds, and
 * returns a built sample, or null on a null timer or a read or parse error. Non-null samples are
 * appended to the samples queue. One periodic task is kept at a time, because a new start cancels
 * the previous one.
 */
package app.perf.gauge;

import android.os.Process;
import android.system.Os;
import android.system.OsConstants;

import com.google.firebase.perf.util.Timer;
import com.google.protobuf.q_2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.log.a_2;
import u9.o_2;

public final class CpuGaugeCollector {
    public static final a_2 LOG = a_2.d();
    public static final long ONE_SECOND_MICROS = TimeUnit.SECONDS.toMicros(1);
    /**
     * Kernel clock ticks per second from sysconf, the unit of the stat counters.
     */
    public final long clockTicksPerSecond;
    public final ScheduledExecutorService executor;
    public final String statPath;
    public ScheduledFuture collectionTask = null;
    public long intervalMs = -1;
    /**
     * A concurrent queue, because tasks add samples to it from the executor thread.
     */
    public final ConcurrentLinkedQueue<o_2> samples = new ConcurrentLinkedQueue<>();

    public CpuGaugeCollector() {
        // Built once from the process id, for example pid 1234 gives /proc/1234/stat.
        statPath = "/proc/" + Integer.toString(Process.myPid()) + "/stat";
        clockTicksPerSecond = Os.sysconf(OsConstants._SC_CLK_TCK);
        executor = Executors.newSingleThreadScheduledExecutor();
    }

    public final o_2 readCpuSample(Timer timer) {
        o_2 build;
        BufferedReader bufferedReader;
        long clockTicks = this.clockTicksPerSecond;
        a_2 logger = LOG;
        if (timer == null) {
            return null;
        }
        try {
            bufferedReader = new BufferedReader(new FileReader(this.statPath));
        } catch (IOException | ArrayIndexOutOfBoundsException | NumberFormatException | NullPointerException e) {
            e.getMessage();
            logger.f();
            return null;
        }
        try {
            try {
                long timestampMicros = timer.a() + timer.a;
                // utime, cutime, stime and cstime of /proc/[pid]/stat, in clock ticks
                String[] split = bufferedReader.readLine().split(" ");
                long userTime = Long.parseLong(split[13]);
                long childUserTime = Long.parseLong(split[15]);
                long systemTime = Long.parseLong(split[14]);
                long childSystemTime = Long.parseLong(split[16]);
                q_2 builder = o_2.x();
                builder.i();
                o_2.u((o_2) builder.b, timestampMicros);
                long microsPerSecond = ONE_SECOND_MICROS;
                builder.i();
                // The double cast makes the division fractional before rounding. With 100 ticks
                // per second and 250 system plus child system ticks, 250 / 100 × 1,000,000 gives
                // 2,500,000 microseconds.
                o_2.w((o_2) builder.b, Math.round((double) (systemTime + childSystemTime) / clockTicks * microsPerSecond));
                builder.i();
                o_2.v((o_2) builder.b, Math.round((double) (userTime + childUserTime) / clockTicks * microsPerSecond));
                build = (o_2) builder.g();
            } catch (Throwable th) {
                try {
                    bufferedReader.close();
                } catch (Throwable closeError) {
                    th.addSuppressed(closeError);
                }
                throw th;
            }
            bufferedReader.close();
            return build;
        } catch (IOException | ArrayIndexOutOfBoundsException | NumberFormatException | NullPointerException e) {
            e.getMessage();
            logger.f();
            return null;
        }
    }

    public final synchronized void startCollecting(long intervalMs, Timer timer) {
        // cancel(false) lets a run already in progress finish instead of interrupting it.
        if (this.collectionTask != null) {
            this.collectionTask.cancel(false);
            this.collectionTask = null;
        }
        try {
            this.intervalMs = intervalMs;
            // The first sample is taken immediately, then one every intervalMs. The interval must
            // be positive, because scheduleAtFixedRate otherwise throws IllegalArgumentException,
            // which is not caught here. If the executor rejects the task, collectionTask stays
            // null.
            this.collectionTask = this.executor.scheduleAtFixedRate(new CpuSampleTask(this, timer, 0), 0L, intervalMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            e.getMessage();
            LOG.f();
        }
    }
}
