/*
 * Outcome of an operation; getKey returns its string, success or failure, so FAIL maps to failure.
 */
package bridge;

import org.jetbrains.annotations.NotNull;

public enum ResultStatus {
    SUCCESS("success"),
    FAIL("failure");

    @NotNull
    private final String key;

    private ResultStatus(String key) {
        this.key = key;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }
}
