/*
 * Runnable that CpuGaugeCollector schedules at a fixed rate. Each run reads one CPU sample with
 * the timer captured at construction and appends it to the collector's queue. The result is
 * dropped when readCpuSample returns null, as it does for a null timer or an unreadable stat file.
 */
package app.perf.gauge;

import com.google.firebase.perf.util.Timer;

import u9.o_2;

public final class CpuSampleTask implements Runnable {
    public final int kind;
    public final CpuGaugeCollector owner;
    public final Timer timer;

    public CpuSampleTask(CpuGaugeCollector cpuGaugeCollector, Timer timer, int kind) {
        this.kind = kind;
        this.owner = cpuGaugeCollector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CpuGaugeCollector cpuGaugeCollector = this.owner;
        // Both kinds take a single sample and queue it
        switch (kind) {
            // Kind 0 is the value startCollecting passes.
            case 0: {
                o_2 sample = cpuGaugeCollector.readCpuSample(this.timer);
                if (sample != null) {
                    cpuGaugeCollector.samples.add(sample);
                    return;
                }
                return;
            }
            default: {
                o_2 sample = cpuGaugeCollector.readCpuSample(this.timer);
                if (sample != null) {
                    cpuGaugeCollector.samples.add(sample);
                    return;
                }
                return;
            }
        }
    }
}
