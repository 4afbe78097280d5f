/*
 * Proxy wrapping the telemetry service binder; it passes binder, descriptor and flag unchanged to
 * E_2.
 */
package app.telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.E_2;

public final class TelemetryServiceProxy extends E_2 {
    public TelemetryServiceProxy(IBinder iBinder, String str, int flags) {
        super(iBinder, str, flags);
    }
}
