/*
 * Bundles a work client, a delegate store and a connectivity monitor with an empty HashMap created
 * per instance. The static block calls ConnectivityMonitor.tag with the class name once, when the
 * class loads.
 */
package work;

import app.dispatch.MultiPurposeDelegate;
import monitor.ConnectivityMonitor;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final int IDLE = 0;
    public final MultiPurposeDelegate store;
    public final HashMap workByTag;
    public final WorkClient client;
    public final ConnectivityMonitor logger;

    static {
        ConnectivityMonitor.tag("DelayedWorkTracker");
    }

    public DelayedWorkTracker(WorkClient workClient, MultiPurposeDelegate store, ConnectivityMonitor connectivityMonitor) {
        this.client = workClient;
        this.store = store;
        this.logger = connectivityMonitor;
        this.workByTag = new HashMap();
    }
}
