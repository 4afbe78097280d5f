/*
 * Tabs of the history screen: on-demand, Landalio and purchase plan. Each one carries the string
 * resource for its title.
 */
package history;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;
import com.lanvoza.R;

public enum PlanType {
    ON_DEMAND(R.string.history_tab_on_demand),
    LANDALIO(R.string.history_tab_landalio),
    PURCHASE_PLAN(R.string.history_tab_purchase_plan);

    /**
     * Built once from values(), so getEntries lists the constants in declaration order.
     */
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
