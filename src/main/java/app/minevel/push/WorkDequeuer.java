/*
 * Source of queued work handed out one item at a time; PushWorkTask stops draining on a null item.
 * It also exposes an IBinder.
 */
package app.minevel.push;

import android.os.IBinder;

public interface WorkDequeuer {
    WorkItem2 dequeueWork();

    IBinder binder();
}
