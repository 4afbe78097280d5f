/*
 * Logs a rate-limited warning when frames whose rotation is -1 keep arriving. onFrameReceived
 * keeps the elapsed-realtime times of the latest five such frames in recentFrameTimes. When the
 * oldest of those five is under 5000 ms old, it warns, unless lastWarningTime shows a warning
 * within the past 5 seconds. Both fields are instance state shared across calls, with no locking.
 */
package app.mlkit.internal;

import app.data.MultiRoleHolder;

import bitmap.BitmapHolder;

import app.util.Preconditions;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public final class FrameFormatChecker {
    public static final MultiRoleHolder logger = new MultiRoleHolder("StreamingFormatChecker", "");
    /**
     * Millisecond timestamps from SystemClock.elapsedRealtime, oldest first, trimmed to at most
     * five entries.
     */
    public final LinkedList recentFrameTimes = new LinkedList();
    /**
     * -1 means no warning has been issued yet.
     */
    public long lastWarningTime = -1;

    public final void onFrameReceived(BitmapHolder frame) {
        // Frames with any other rotation return at once and leave the window unchanged.
        if (frame.rotation != -1) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        recentFrameTimes.add(Long.valueOf(now));
        if (recentFrameTimes.size() > 5) {
            recentFrameTimes.removeFirst();
        }
        // Warn at most every 5 seconds once 5 such frames arrived within 5 seconds.
        if (recentFrameTimes.size() == 5) {
            Long before = (Long) recentFrameTimes.peekFirst();
            Preconditions.checkNotNull(before);
            // Example: timestamps 1000, 2000, 3000, 4000 and 5900 give 5900 - 1000 = 4900, which
            // is under 5000, so a warning is due.
            if (now - before.longValue() < 5000) {
                long lastWarning = this.lastWarningTime;
                if (lastWarning == -1 || now - lastWarning >= TimeUnit.SECONDS.toMillis(5)) {
                    this.lastWarningTime = now;
                    MultiRoleHolder dataHolder = logger;
                    // lastWarningTime is already updated when Log.isLoggable rejects level 5
                    // (Log.WARN), so even a suppressed warning starts the 5-second wait.
                    if (Log.isLoggable((String) dataHolder.primary, 5)) {
                        dataHolder.logWarning("ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit.");
                    }
                }
            }
        }
    }
}
