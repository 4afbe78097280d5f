/*
 * Captures the runtime, the activity manager and a snapshot of device memory when constructed.
 */
package app.perf.gauge;

import android.app.ActivityManager;
import android.content.Context;

public final class DeviceMemoryInfo {
    public final Runtime runtime;
    public final ActivityManager activityManager;
    public final ActivityManager.MemoryInfo memoryInfo;

    static {
        n9.a_2.d();
    }

    public DeviceMemoryInfo(Context context) {
        Runtime runtime = Runtime.getRuntime();
        this.runtime = runtime;
        // "activity" is the system service name for ActivityManager. The MemoryInfo is filled once
        // here, so its values reflect construction time unless it is filled again.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        this.activityManager = activityManager;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        this.memoryInfo = memoryInfo;
        activityManager.getMemoryInfo(memoryInfo);
    }
}
