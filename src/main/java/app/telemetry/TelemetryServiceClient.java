/*
 * Binds to the Google Play services client-telemetry service through ServiceClient, supplying its
 * descriptor, start action, minimum APK version, required features and request extras.
 * createServiceInterface turns the bound IBinder into a TelemetryServiceProxy. The ClientOptions
 * kept from construction feed only the extras bundle.
 */
package app.telemetry;

import clientbase.ClientOptions;
import clientbase.ServiceClient;

import gmsfeatures.TelemetryFeatures;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.p_2;

import app.share.ComponentContainer;

public final class TelemetryServiceClient extends ServiceClient {
    public final ClientOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ComponentContainer componentContainer, ClientOptions clientOptions, p_2 connectionCallbacks, p_2 connectionFailedListener) {
        super(context, looper, 270, componentContainer, connectionCallbacks, connectionFailedListener);
        this.options = clientOptions;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        TelemetryServiceProxy telemetryServiceProxy;
        // A null binder yields null. Otherwise queryLocalInterface returns the local object when
        // the service runs in this process, and that object is reused if it is already a proxy.
        // Any other result wraps the binder in a new proxy.
        if (iBinder == null) {
            telemetryServiceProxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            telemetryServiceProxy = queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface
                    : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
        }
        return telemetryServiceProxy;
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return TelemetryFeatures.ALL;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        ClientOptions clientOptions = this.options;
        Bundle bundle = new Bundle();
        String str = clientOptions.api;
        // api is added only when set, so without it the extras bundle is empty instead of holding
        // a null.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }
}
