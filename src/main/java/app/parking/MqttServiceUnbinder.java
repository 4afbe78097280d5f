/*
 * Serves as the cleanup result for a lifecycle start/stop effect. When a() is called, it logs,
 * unbinds the captured MqttServiceConnection from the context, and then sets connectedState to
 * null.
 */
package app.parking;

import android.content.Context;
import app.logging.Logger3;
import app.session.MqttServiceConnection;

public final class MqttServiceUnbinder implements androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult {
    public final Context context;
    public final MqttServiceConnection serviceConnection;
    /**
     * Cleared to null only after the unbind, so a non-null value means this cleanup has not run
     * yet.
     */
    public final androidx.compose.runtime.MutableState connectedState;

    public MqttServiceUnbinder(androidx.lifecycle.compose.LifecycleStartStopEffectScope effectScope, Context context, MqttServiceConnection serviceConnection, androidx.compose.runtime.MutableState connectedState) {
        this.context = context;
        this.serviceConnection = serviceConnection;
        this.connectedState = connectedState;
    }

    @Override
    public final void a() {
        Logger3.Companion.log("calling unbind mqtt service");
        // Context.unbindService throws IllegalArgumentException for a connection that is not
        // registered. In that case the exception propagates and connectedState keeps its value.
        context.unbindService(serviceConnection);
        connectedState.setValue(null);
    }
}
