/*
 * Client for the ClientTelemetry API. The static API dispatcher is built once, at class load, from
 * a TelemetryApiBuilder and a key. sendData submits telemetry as a task call that requires the
 * TELEMETRY feature, turns off automatic resolution of missing features, and uses a
 * DelegatingHandler wrapping the data as its execute step. The built call is passed with 2 to b,
 * and the resulting Task is returned.
 */
package app.telemetry;

import app.data.Dispatcher;

import apicall.TaskApiCallBuilder;

import gmsfeatures.TelemetryFeatures;

import app.delegate.DelegatingHandler;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.internal.l_2;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends f_2 {
    public static final Dispatcher API;

    static {
        com.google.android.gms.common.api.d_2 key = new com.google.android.gms.common.api.d_2();
        TelemetryApiBuilder builder = new TelemetryApiBuilder(0);
        API = new Dispatcher("ClientTelemetry.API", builder, key, 29);
    }

    public final Task sendData(TelemetryData telemetryData) {
        TaskApiCallBuilder callBuilder = l_2.a();
        callBuilder.features = new Feature[]{TelemetryFeatures.TELEMETRY};
        callBuilder.autoResolveMissingFeatures = false;
        callBuilder.execute = new DelegatingHandler(telemetryData, 22);
        return b(2, callBuilder.build());
    }

    public TelemetryClient(Context context, Dispatcher api, com.google.android.gms.common.api.b_2 options,
            com.google.android.gms.common.api.e_2 settings) {
        super(context, api, options, settings);
    }
}
