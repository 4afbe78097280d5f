/*
 * Shared state for talking to the in-app review service by name: the bind intent, the bound
 * service and its connection, pending completion sources and a lock that guards them. getHandler
 * gives every connector with the same service name one background HandlerThread. failPendingTasks
 * fails all outstanding tasks with a RemoteException.
 */
package app.inappreview;

import B9.X_2;

import G8.B_2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.update.ipc.k;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReviewServiceConnector {
    public final Context context;
    public final k deathRecipient = new k(this, 1);
    /**
     * Pending TaskCompletionSource objects; failPendingTasks reads and clears them while holding
     * lock.
     */
    public final HashSet completionSources = new HashSet();
    public final Intent bindIntent;
    public boolean bound = false;
    public final Object lock = new Object();
    public final B_2 logger;
    public final AtomicInteger requestCounter = new AtomicInteger(0);
    public final String serviceName;

    /**
     * Static, so one Handler per service name is shared by all connectors in the process; access
     * is guarded by synchronizing on the map itself.
     */
    public static final HashMap handlers = new HashMap();
    public final WeakReference listenerRef;
    public final ArrayList queuedTasks = new ArrayList();
    public InAppReviewService service;
    public X_2 serviceConnection;

    public ReviewServiceConnector(Context context2, B_2 logger2, Intent intent) {
        this.context = context2;
        this.logger = logger2;
        // A fixed name, independent of the intent. It keys handlers and begins the failure
        // message.
        this.serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.bindIntent = intent;
        // Starts empty, so get() on it returns null.
        this.listenerRef = new WeakReference(null);
    }

    public final Handler getHandler() {
        Handler handler;
        synchronized (handlers) {
            if (!handlers.containsKey(this.serviceName)) {
                // Priority 10 is the background priority of android.os.Process. The thread is
                // started before its Looper is read, because getLooper returns null for a thread
                // that is not running.
                HandlerThread handlerThread = new HandlerThread(this.serviceName, 10);
                handlerThread.start();
                handlers.put(this.serviceName, new Handler(handlerThread.getLooper()));
            }
            handler = (Handler) handlers.get(this.serviceName);
        }
        return handler;
    }

    public final void failPendingTasks() {
        synchronized (this.lock) {
            Iterator it = this.completionSources.iterator();
            while (it.hasNext()) {
                ((TaskCompletionSource) it.next()).trySetException(new RemoteException(String.valueOf(this.serviceName).concat(" : Binder has died.")));
            }
            this.completionSources.clear();
        }
    }
}
