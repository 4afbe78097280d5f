/*
 * Two-valued status enum whose getStatus returns lowercase text for each constant, "active" or
 * "inactive"; getEntries returns the constants as a list built once from values().
 */
package app.promotion;

import org.jetbrains.annotations.NotNull;

public enum PromotionStatus {
    ACTIVE("active"),
    INACTIVE("inactive");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String status;

    PromotionStatus(String status) {
        this.status = status;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getStatus() {
        return status;
    }
}
