/*
 * Writes a SessionSettings into the S8.d_2 field context passed to a, as three named fields in
 * order. Performance and crashlytics go through the context's a method, and sessionSamplingRate
 * goes through its e method. The keys are built once as statics and reused by every call on the
 * shared INSTANCE.
 */
package app.session;

import java.io.IOException;

public final class PerformanceSettingsEncoder implements S8.c_2 {
    public static final PerformanceSettingsEncoder INSTANCE = new PerformanceSettingsEncoder();
    public static final S8.b_2 performanceKey = S8.b_2.c("performance");
    public static final S8.b_2 crashlyticsKey = S8.b_2.c("crashlytics");
    public static final S8.b_2 sessionSamplingRateKey = S8.b_2.c("sessionSamplingRate");

    @Override
    public final void a(Object value, Object context) throws IOException {
        SessionSettings sessionSettings = (SessionSettings) value;
        S8.d_2 fieldValueEncoder = (S8.d_2) context;
        fieldValueEncoder.a(performanceKey, sessionSettings.performance);
        fieldValueEncoder.a(crashlyticsKey, sessionSettings.crashlytics);
        fieldValueEncoder.e(sessionSamplingRateKey, sessionSettings.sessionSamplingRate);
    }
}
