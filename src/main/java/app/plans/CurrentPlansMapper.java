/*
 * Maps a SingleResult whose data is UserRidePlans to that object's current plans. Data of another
 * type fails with ClassCastException.
 */
package app.plans;

import app.function.Mapper;

import com.lanvoza.model.domain.UserRidePlans;
import com.lanvoza.model.entity.SingleResult;

public final class CurrentPlansMapper implements Mapper {
    public static final CurrentPlansMapper INSTANCE = new CurrentPlansMapper();

    @Override
    public final Object apply(Object obj) {
        return ((UserRidePlans) ((SingleResult) obj).getData()).getCurrentPlans();
    }
}
