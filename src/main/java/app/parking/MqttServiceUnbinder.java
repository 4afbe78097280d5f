package app.parking;

import android.content.Context;
import app.logging.Logger3;
import app.session.MqttServiceConnection;

/**
 * Effect callback that releases the MQTT service binding and clears the shared connection state.
 */
public final class MqttServiceUnbinder implements P2.h_2 {
    public final Context context;
    public final MqttServiceConnection serviceConnection;
    public final B0.m0_2 connectedState;

    public MqttServiceUnbinder(P2.i_2 effectScope, Context context, MqttServiceConnection serviceConnection, B0.m0_2 connectedState) {
        this.context = context;
        this.serviceConnection = serviceConnection;
        this.connectedState = connectedState;
    }

    @Override
    public final void a() {
        Logger3.Companion.log("calling unbind mqtt service");
        // The service is unbound before the state is cleared, so anything reading a null state
        // finds the binding already released.
        context.unbindService(serviceConnection);
        connectedState.setValue(null);
    }
}
