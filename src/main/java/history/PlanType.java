package history;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PlanType {
    /**
     * Each constant carries the string resource ID for its label, which getStringRes returns.
     */
    ON_DEMAND(2131953483),
    LANDALIO(2131953484),
    PURCHASE_PLAN(2131951771);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int stringRes;

    PlanType(int stringRes) {
        this.stringRes = stringRes;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getStringRes() {
        return this.stringRes;
    }

    /** The tab title of this history page. */
    public final String getTabTitle(android.content.Context context) {
        return context.getString(this.stringRes);
    }
}
