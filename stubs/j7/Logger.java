/*
 * Stand-in for the bundled marketing SDK's (AIQUA) logger, imported as j7.Logger.
 * The SDK's own class is not in the tree and no registry serves it. It writes to logcat and
 * keeps the lines it was given, so tests can read them back.
 */
package j7;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Logger {
    /** Every line logged, as "LEVEL tag: message". */
    public static final List<String> lines = Collections.synchronizedList(new ArrayList<>());

    private Logger() {
    }

    public static void log(LogLevel level, String tag, String message) {
        lines.add(level + " " + tag + ": " + message);
        Log.println(level == LogLevel.ERROR ? Log.ERROR : level == LogLevel.WARN ? Log.WARN : Log.DEBUG, tag, message);
    }
}
