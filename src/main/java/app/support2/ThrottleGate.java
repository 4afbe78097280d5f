package app.support2;

import android.os.SystemClock;

/**
 * Enforces a minimum elapsed-time threshold before allowing consecutive actions.
 */
public final class ThrottleGate {
    public long lastTriggerTime;
    public final int intervalMillis;

    /**
     * @param intervalMillis Minimum time in milliseconds between two accepted attempts;
     *                       1000 is used when it is not positive.
     */
    public ThrottleGate(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /**
     * Returns true if enough time has passed since the previous accepted attempt.
     * When true is returned, the internal timestamp is updated.
     */
    public final boolean tryAcquire() {
        // elapsedRealtime is monotonic and counts sleep; with lastTriggerTime 0 the first call
        // passes once uptime exceeds the interval.
        long elapsedTime = SystemClock.elapsedRealtime() - lastTriggerTime;
        int threshold = intervalMillis;
        int intervalTimeMs;

        // The field keeps the given value; the 1000 ms fallback is applied on every check.
        if (threshold <= 0) {
            intervalTimeMs = 1000;
        }
        else {
            intervalTimeMs = threshold;
        }

        // Rejected attempts leave lastTriggerTime unchanged, so the window runs from the last
        // accepted one.
        if (elapsedTime < intervalTimeMs) {
            return false;
        }

        lastTriggerTime = SystemClock.elapsedRealtime();
        return true;
    }
}
