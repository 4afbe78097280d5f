/*
 * A no-argument callback that passes a stored vehicle category to a one-argument selection
 * function and returns Unit.
 */
package app.landalio.filter;

import com.lanvoza.model.domain.landalio.VehicleCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CategorySelectAction implements Function0 {

    public final int id;

    public final Function1 onSelect;

    public final VehicleCategory category;

    public CategorySelectAction(Function1 function1, VehicleCategory vehicleCategory, int i) {
        this.id = i;
        this.onSelect = function1;
        this.category = vehicleCategory;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so the id never changes the result, and any id passes
        // the category to onSelect.
        switch (this.id) {
            case 0:
                this.onSelect.invoke(this.category);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.category);
                return Unit.INSTANCE;
        }
    }
}
