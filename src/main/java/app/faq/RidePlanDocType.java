/*
 * Enumerates ride plan document types, each holding a numeric id and a string key; UNKNOWN carries
 * id 999 and key "Unknown".
 */
package app.faq;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RidePlanDocType {
    RIDE_PLAN_DOC(0, "ride_plan_plans_doc_display_all"),
    UNKNOWN(999, "Unknown");

    /**
     * Built once from values(), so getEntries returns the same list object on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private String key;
    private int id;

    private RidePlanDocType(int id, String key) {
        this.id = id;
        this.key = key;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return this.id;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }

    /**
     * Enum constants are single shared instances, so changing an id or key here is seen by every
     * user of that constant.
     */
    public final void setId(int id) {
        this.id = id;
    }

    public final void setKey(@NotNull String key) {
        this.key = key;
    }
}
