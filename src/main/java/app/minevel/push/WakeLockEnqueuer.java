/*
 * Enqueues work by starting the target service with a copy of the intent, and holds wake locks
 * across the handoff. The launch lock is taken on a successful start unless the service is already
 * running. markRunning swaps the launch lock for the run lock. serviceStopped gives up the run
 * lock, and if a start arrived meanwhile it takes the launch lock again. clearStarted resets the
 * started flag so the next enqueue can take the launch lock. Every state change happens under this
 * object's monitor.
 */
package app.minevel.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public final class WakeLockEnqueuer extends WorkItem {
    public final PowerManager.WakeLock launchWakeLock;
    public final Context context;
    public final PowerManager.WakeLock runWakeLock;

    public boolean running;
    public boolean serviceStarted;

    public WakeLockEnqueuer(Context context, ComponentName name) {
        super(name);

        this.context = context.getApplicationContext();

        PowerManager manager = ((PowerManager)context.getSystemService(Context.POWER_SERVICE));
        // Both locks are not reference counted, so one release drops the lock however many
        // acquires came before, and repeated enqueues cannot stack holds.
        launchWakeLock = manager.newWakeLock(1, name.getClassName() + ":" + "launch");
        launchWakeLock.setReferenceCounted(false);
        runWakeLock = manager.newWakeLock(1, name.getClassName() + ":" + "run");
        runWakeLock.setReferenceCounted(false);
    }

    @Override
    public final void enqueue(Intent intent) {
        // The copy keeps setComponent from changing the caller's intent.
        Intent serviceIntent = new Intent(intent);
        serviceIntent.setComponent(this.component);
        // A null result from startService means no service was started, so no flag or lock
        // changes.
        if(this.context.startService(serviceIntent) != null) {
            synchronized(this) {
                if(!this.serviceStarted) {
                    this.serviceStarted = true;
                    if(!this.running) {
                        // Held for at most 60000 ms (one minute) if markRunning never releases it.
                        this.launchWakeLock.acquire(60000);
                    }
                }
            }
        }
    }

    @Override
    public final void serviceStopped() {
        synchronized(this) {
            if(this.running) {
                if(this.serviceStarted) {
                    // A start that came in while running leaves serviceStarted true, so the launch
                    // lock covers the gap until that service runs again.
                    this.launchWakeLock.acquire(60000);
                }

                this.running = false;
                this.runWakeLock.release();
            }
        }
    }

    @Override
    public final void markRunning() {
        synchronized(this) {
            if(!this.running) {
                this.running = true;
                // Held for at most 600000 ms (ten minutes) if serviceStopped never comes.
                this.runWakeLock.acquire(600000);
                this.launchWakeLock.release();
            }
        }
    }

    @Override
    public final void clearStarted() {
        synchronized(this) {
            this.serviceStarted = false;
        }
    }
}
