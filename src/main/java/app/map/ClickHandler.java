/*
 * Performs one of two actions on the stored Context and shared state, picked by kind. Kind 0
 * ignores its String argument and opens ImagePreviewActivity with the state's last return photo
 * URL. Any other kind binds the MQTT service through a StateServiceConnection on the same state.
 * It then returns an MqttServiceUnbinder holding the P2.i_2 scope, the context, the connection and
 * the state.
 */
package app.map;

import android.content.Context;
import android.content.Intent;

import app.binding.StateServiceConnection;
import app.parking.MqttServiceUnbinder;
import com.lanvoza.imagepreview.ImagePreviewActivity;
import com.lanvoza.mqtt.WeMoMqttService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClickHandler implements Function1 {
    public final int kind;
    public final Context context;
    public final B0.m0_2 state;

    public ClickHandler(Context context, B0.m0_2 mutableState, int i) {
        this.kind = i;
        this.context = context;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Context context = this.context;
                Intent intent = new Intent(context, (Class<?>) ImagePreviewActivity.class);
                intent.putExtra("key-image-url", ((LandalioUiState) this.state.getValue()).lastReturnPhotoUrl);
                intent.putExtra("key-title", 2131952953);
                context.startActivity(intent);
                return Unit.INSTANCE;
            default:
                P2.i_2 scope = (P2.i_2) obj;
                Context context2 = this.context;
                Intent intent2 = new Intent(context2, (Class<?>) WeMoMqttService.class);
                B0.m0_2 state = this.state;
                StateServiceConnection connection = new StateServiceConnection(state, 2);
                kg.c_2.a.a("calling bind mqtt service");
                // Flag 1 is Context.BIND_AUTO_CREATE, so binding also creates the service if it is
                // not already running.
                context2.bindService(intent2, connection, 1);
                // The same connection instance passed to bindService goes to MqttServiceUnbinder,
                // because Android only unbinds the instance that was bound.
                return new MqttServiceUnbinder(scope, context2, connection, state);
        }
    }
}
