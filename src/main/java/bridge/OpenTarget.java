/*
 * Ways to open a target: in the current in-app view, in a new in-app web view, or in a browser
 * with or without closing the internal view. getType returns each option's string.
 */
package bridge;

import org.jetbrains.annotations.NotNull;

public enum OpenTarget {
    OPEN_IN_APP("InternalCurrent"),
    OPEN_NEW_WEB("InternalNewOpen"),
    OPEN_AND_CLOSE("BrowserWithInternalClose"),
    OPEN_NOT_CLOSE("BrowserWithoutInternalClose"),
    ;

    @NotNull
    private final String type;

    private OpenTarget(String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}
