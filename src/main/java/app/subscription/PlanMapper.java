/*
 * Provides two shared mappers over API results. MONTHLY_PLAN_MAPPER unwraps an ApiResponse body to
 * the monthly plan of the purchasable time plans. USER_RIDE_PLANS_MAPPER unwraps a SingleResult to
 * UserRidePlans.
 */
package app.subscription;

import app.network.ApiResponse;

import com.lanvoza.model.domain.PurchasableTimePlans;
import com.lanvoza.model.domain.UserRidePlans;
import com.lanvoza.model.entity.SingleResult;

import app.functions.Mapper;

public final class PlanMapper implements Mapper {

    public static final PlanMapper MONTHLY_PLAN_MAPPER;
    public static final PlanMapper USER_RIDE_PLANS_MAPPER;
    public final int kind;

    static {
        MONTHLY_PLAN_MAPPER = new PlanMapper(0);
        USER_RIDE_PLANS_MAPPER = new PlanMapper(1);
    }

    public PlanMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object it) {
        switch (this.kind) {
            case 0:
                Object data = ((ApiResponse) it).body;
                if (data != null) {
                    return ((PurchasableTimePlans) ((SingleResult) data).getData()).getMonthlyPlan();
                }
                // A null body ends the mapping with this exception, which propagates to whoever
                // applied the mapper.
                throw new IllegalArgumentException("Required value was null.");
            default:
                // Here the input is a SingleResult itself, not an ApiResponse, so the two kinds
                // expect different input types.
                return (UserRidePlans) ((SingleResult) it).getData();
        }
    }
}
