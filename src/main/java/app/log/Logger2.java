/*
 * A process-wide logger obtained through getInstance, which lazily creates one instance with
 * double-checked locking on the volatile field. Every instance uses the single LogSink held in
 * LogSink.instance, which is created under a lock on the LogSink class. The log methods format
 * their message with the English locale only while enabled is true, and the start and stop hooks
 * do nothing.
 */
package app.log;

import java.util.Locale;

public final class Logger2 {
    public static volatile Logger2 instance;
    public boolean enabled = false;

    public final LogSink sink;

    public static Logger2 getInstance() {
        if (instance == null) {
            synchronized (Logger2.class) {
                if (instance == null) {
                    instance = new Logger2();
                }
            }
        }
        return instance;
    }

    public Logger2() {
        LogSink logSink;
        synchronized (LogSink.class) {
            if (LogSink.instance == null) {
                LogSink.instance = new LogSink(0);
            }
            logSink = LogSink.instance;
        }
        sink = logSink;
    }

    public void logStart() {
    }

    public void logStop() {
    }

    public void logError(String message, Object... args) {
        // While the logger is disabled, a malformed format string or mismatched arguments never
        // raise a formatting exception.
        if (enabled) {
            String.format(Locale.ENGLISH, message, args);
        }
    }

    public void logInfo(String message, Object... args) {
        if (enabled) {
            String.format(Locale.ENGLISH, message, args);
        }
    }

    public void logWarning(String message, Object... args) {
        if (enabled) {
            String.format(Locale.ENGLISH, message, args);
        }
    }

    public void logDebug(String message, Object... args) {
        if (enabled) {
            String.format(Locale.ENGLISH, message, args);
        }
    }
}
