/*
 * Six dialog status kinds; five select a title color and icon in StatusDialog, and NONE leaves the
 * layout's defaults. The entries list is built once.
 */
package app.dialog3;

import app.util.ClassIdResolver;

import org.jetbrains.annotations.NotNull;

public enum StatusType {
    SUCCESS,
    FAIL,
    QUESTION,
    WARNING,
    CHECK,
    NONE;

    private static final kotlin.enums.EnumEntries $ENTRIES = ClassIdResolver.createEnumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
