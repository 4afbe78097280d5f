/*
 * A Runnable whose work depends on kind. Kind 0 unbinds a ReviewServiceConnector and fails its
 * pending tasks. Any other value detaches the connector reached through an X_2 from its service
 * binder.
 */
package app.inappreview;

import B9.X_2;

import android.content.Context;

public final class ServiceTask extends TaskRunnable {
    public final int kind;
    public final Object target;

    public ServiceTask(Object target, int kind) {
        // super() leaves taskSource null, so an exception thrown in runTask is caught by
        // TaskRunnable.run and dropped.
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void runTask() {
        switch (this.kind) {
            case 0:
                ReviewServiceConnector abstractServiceConnector = (ReviewServiceConnector) this.target;
                if (abstractServiceConnector.service != null) {
                    abstractServiceConnector.logger.a("Unbind from service.", new Object[0]);
                    Context context = abstractServiceConnector.context;
                    context.unbindService(abstractServiceConnector.serviceConnection);
                    abstractServiceConnector.bound = false;
                    abstractServiceConnector.service = null;
                    abstractServiceConnector.serviceConnection = null;
                }
                // Runs even when no service was bound, so pending tasks fail in both cases.
                abstractServiceConnector.failPendingTasks();
                return;
            default:
                X_2 serviceConnection = (X_2) this.target;
                // The connector is read from the connection's field b. Its service must already be
                // set, since that service's binder is used next.
                ReviewServiceConnector connector = (ReviewServiceConnector) serviceConnection.b;
                connector.logger.a("unlinkToDeath");
                connector.service.asBinder().unlinkToDeath(connector.deathRecipient, 0);
                ReviewServiceConnector connector2 = (ReviewServiceConnector) serviceConnection.b;
                // Only service and bound are reset; the stored connection stays, unlike in kind 0.
                connector2.service = null;
                connector2.bound = false;
                return;
        }
    }
}
