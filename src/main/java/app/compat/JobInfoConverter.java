/*
 * Holds a connectivity monitor plus a ComponentName for WorkManager's SystemJobService, built from
 * the application context. A static initializer registers a log tag once, when the class loads.
 */
package app.compat;

import app.jobs.ConnectivityMonitor;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class JobInfoConverter {
    public final ConnectivityMonitor monitor;
    public final ComponentName componentName;

    static {
        ConnectivityMonitor.createTag("SystemJobInfoConverter");
    }

    public JobInfoConverter(final Context context, final ConnectivityMonitor monitor) {
        this.monitor = monitor;
        final Context applicationContext = context.getApplicationContext();
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
    }
}
