/*
 * Severity levels, each paired with the lowercase string that getValue returns, such as "warning"
 * for Warning.
 */
package app.analytics3;

public enum LogLevel {
    Critical("critical"),
    Error("error"),
    Warning("warning"),
    Info("info"),
    Debug("debug");

    private final String value;

    private LogLevel(final String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
