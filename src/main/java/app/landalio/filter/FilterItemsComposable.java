/*
 * One Compose content class for three list sections that share the modifier, list and
 * change-callback signature. Id 0 calls VehicleItemList, id 1 calls EnergyTypeSection, and any
 * other id calls SeatsTypeComponents.SeatsTypeSection.
 */
package app.landalio.filter;

import app.core2.VehicleFilterComponents;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import sections.SeatsTypeComponents;

public final class FilterItemsComposable implements Function2 {

    public final int id;

    public final androidx.compose.ui.Modifier modifier;

    public final List items;

    public final Function1 onChange;

    /**
     * Passed on ORed with 1 on every call, so bit 0 is always set.
     */
    public final int changed;

    /**
     * The changed bits come fourth and the id comes last; swapping them draws the wrong section.
     */
    public FilterItemsComposable(androidx.compose.ui.Modifier modifier, List list, Function1 function1, int i, int i2) {
        this.id = i2;
        this.modifier = modifier;
        this.items = list;
        this.onChange = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.id) {
            case 0:
                VehicleFilterComponents.VehicleItemList(this.modifier, this.items, this.onChange, composer, androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                VehicleFilterComponents.EnergyTypeSection(this.modifier, this.items, this.onChange, composer, androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed | 1));
                return Unit.INSTANCE;
            // Every id other than 0 and 1, not only 2, falls through to the seats section.
            default:
                SeatsTypeComponents.SeatsTypeSection(this.modifier, this.items, this.onChange, composer, androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
