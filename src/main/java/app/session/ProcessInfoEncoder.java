/*
 * Writes a ProcessInfo into the S8.d_2 field context passed to a, as four named fields.
 * ProcessName goes through a, pid and importance go through f, and defaultProcess goes through d.
 * The keys are static and shared by every call. A value that is not a ProcessInfo throws
 * ClassCastException at the cast.
 */
package app.session;

import java.io.IOException;

public final class ProcessInfoEncoder implements S8.c_2 {
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
    public static final S8.b_2 processNameKey = S8.b_2.c("processName");
    public static final S8.b_2 pidKey = S8.b_2.c("pid");
    public static final S8.b_2 importanceKey = S8.b_2.c("importance");
    public static final S8.b_2 defaultProcessKey = S8.b_2.c("defaultProcess");

    @Override
    public final void a(Object value, Object context) throws IOException {
        ProcessInfo processInfo = (ProcessInfo) value;
        S8.d_2 fieldValueEncoder = (S8.d_2) context;
        fieldValueEncoder.a(processNameKey, processInfo.processName);
        fieldValueEncoder.f(pidKey, processInfo.pid);
        fieldValueEncoder.f(importanceKey, processInfo.importance);
        fieldValueEncoder.d(defaultProcessKey, processInfo.defaultProcess);
    }
}
