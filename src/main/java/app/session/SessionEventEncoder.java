/*
 * Writes a SessionEvent into the S8.d_2 field context passed to a, as eventType, sessionData and
 * applicationInfo, in that order. Each field goes through the context's a method. The three keys
 * are built once and shared by every call.
 */
package app.session;

import java.io.IOException;

public final class SessionEventEncoder implements S8.c_2 {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final S8.b_2 eventTypeKey = S8.b_2.c("eventType");
    public static final S8.b_2 sessionDataKey = S8.b_2.c("sessionData");
    public static final S8.b_2 applicationInfoKey = S8.b_2.c("applicationInfo");

    @Override
    public final void a(Object value, Object context) throws IOException {
        SessionEvent sessionEvent = (SessionEvent) value;
        S8.d_2 fieldValueEncoder = (S8.d_2) context;
        fieldValueEncoder.a(eventTypeKey, sessionEvent.eventType);
        fieldValueEncoder.a(sessionDataKey, sessionEvent.sessionData);
        fieldValueEncoder.a(applicationInfoKey, sessionEvent.applicationInfo);
    }
}
