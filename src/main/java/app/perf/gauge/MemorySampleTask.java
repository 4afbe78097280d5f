/*
 * Runnable used by MemoryGaugeCollector. Kind 0 comes from startCollecting and runs at a fixed
 * rate, while kind 1 comes from collectOnce and runs once. Both read one heap sample with the
 * timer captured at construction and add it to the collector's queue. The sample is skipped when
 * readMemorySample returns null, as it does for a null timer.
 */
package app.perf.gauge;

import com.google.firebase.perf.util.Timer;

import u9.f_2;

public final class MemorySampleTask implements Runnable {
    public final int kind;
    public final MemoryGaugeCollector collector;
    public final Timer timer;

    public MemorySampleTask(MemoryGaugeCollector memoryGaugeCollector, Timer timer, int kind) {
        this.kind = kind;
        this.collector = memoryGaugeCollector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MemoryGaugeCollector memoryGaugeCollector = this.collector;
        // Both kinds take a single sample and queue it
        switch (kind) {
            case 0: {
                f_2 sample = memoryGaugeCollector.readMemorySample(this.timer);
                if (sample != null) {
                    memoryGaugeCollector.samples.add(sample);
                    return;
                }
                return;
            }
            default: {
                f_2 sample = memoryGaugeCollector.readMemorySample(this.timer);
                if (sample != null) {
                    memoryGaugeCollector.samples.add(sample);
                    return;
                }
                return;
            }
        }
    }
}
