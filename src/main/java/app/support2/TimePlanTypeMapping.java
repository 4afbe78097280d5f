/*
 * Table from TimePlan.TimePlanType ordinals to switch codes read by PlanTextFormatter: DUMMY_ITEM
 * is 1, MONTHLY_PLAN is 2, and every other constant is 0.
 */
package app.support2;

import com.lanvoza.model.domain.TimePlan;

/**
 * Switch table for {@link TimePlan.TimePlanType} values.
 */
public abstract class TimePlanTypeMapping {

    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[TimePlan.TimePlanType.values().length];
            // Each lookup is guarded, so a constant missing at run time leaves its slot at 0.
            try {
                mapping[TimePlan.TimePlanType.DUMMY_ITEM.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[TimePlan.TimePlanType.MONTHLY_PLAN.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
