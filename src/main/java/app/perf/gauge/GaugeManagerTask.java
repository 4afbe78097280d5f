/*
 * Wraps one of two static GaugeManager calls in a Runnable so it can be handed to an executor. The
 * kind fixed at construction picks the call. The manager, session id and process state captured at
 * construction are passed unchanged when it runs.
 */
package app.perf.gauge;

import com.google.firebase.perf.session.gauges.GaugeManager;

import u9.l_2;

public final class GaugeManagerTask implements Runnable {
    public final int kind;
    public final GaugeManager gaugeManager;
    public final String sessionId;
    public final l_2 processState;

    public GaugeManagerTask(GaugeManager gaugeManager, String sessionId, l_2 processState, int kind) {
        this.kind = kind;
        this.gaugeManager = gaugeManager;
        this.sessionId = sessionId;
        this.processState = processState;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        GaugeManager gaugeManager = this.gaugeManager;
        String sessionId = this.sessionId;
        l_2 processState = this.processState;
        switch (kind) {
            // Any kind other than 0 takes the default branch.
            case 0:
                GaugeManager.d(gaugeManager, sessionId, processState);
                return;
            default:
                GaugeManager.a(gaugeManager, sessionId, processState);
                return;
        }
    }
}
