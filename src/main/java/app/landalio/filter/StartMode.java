package app.landalio.filter;

import app.util.K4_2;

import org.jetbrains.annotations.NotNull;

public enum StartMode {
    INSTANT,
    SCHEDULE;

    @NotNull
    public static je.a_2 getEntries() {
        return entries;
    }

    /**
     * Built once from values() when the enum class initializes, and shared by every caller.
     */
    private static final je.a_2 entries = K4_2.a(values());
}
