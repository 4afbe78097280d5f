package app.promotion;

import org.jetbrains.annotations.NotNull;

public enum PromotionStatus {
    /**
     * getStatus returns these lowercase strings, e.g. ACTIVE gives "active".
     */
    ACTIVE("active"),
    INACTIVE("inactive");

    private static final je.a_2 $ENTRIES = app.util.K4_2.a(values());
    @NotNull
    private final String status;

    PromotionStatus(String status) {
        this.status = status;
    }

    @NotNull
    public static je.a_2 getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getStatus() {
        return status;
    }
}
