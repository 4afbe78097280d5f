/*
 * Runnable that carries a report payload to a ReportSink; run sends the payload to the sink
 * whatever value kind holds.
 */
package app.tasks2;

import app.reports.ReportPayload;

import crashlytics.ReportSink;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final ReportSink target;
    public final ReportPayload argument;

    public DispatchTask(ReportSink instance, ReportPayload receiver, int kind) {

        this.kind = kind;
        target = instance;
        argument = receiver;
    }

    @Override
    public final void run() {

        // kind is stored on the task, but both branches make the same send call.
        switch (kind) {
            case 0:
                target.send(argument);
                return;
            default:
                target.send(argument);
                return;
        }
    }
}
