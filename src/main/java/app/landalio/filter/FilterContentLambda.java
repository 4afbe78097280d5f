/*
 * Captures every argument of VehicleFilterComponents.FilterContent so the call can be replayed
 * later as a two-argument Compose function that takes a Composer and an int. It holds the
 * category, booking type, and brand, model and option lists with their change callbacks, plus the
 * clear and apply actions and three int values. Invoke forwards all of them in the same order with
 * the Composer it is given.
 */
package app.landalio.filter;

import com.lanvoza.model.domain.landalio.VehicleCategory;

import app.core2.VehicleFilterComponents;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterContentLambda implements Function2 {

    public final androidx.compose.ui.Modifier modifier;

    public final VehicleCategory category;

    public final Function1 onCategoryChanged;

    public final StartMode bookingType;

    /**
     * This list and the ones below are stored as given, not copied.
     */
    public final List brands;

    public final Function1 onBrandChanged;

    public final List models;

    public final Function1 onModelChanged;

    public final List options;

    public final List selectedOptions;

    public final Function1 onOptionChanged;

    public final Function0 onClear;

    public final Function0 onApply;

    /**
     * Passed on ORed with 1, so the first group of changed bits always has bit 0 on when replayed.
     */
    public final int changed;

    /**
     * Passed through a0 without the OR, unlike changed.
     */
    public final int changed1;

    /**
     * Forwarded unchanged.
     */
    public final int defaults;

    public FilterContentLambda(androidx.compose.ui.Modifier modifier, VehicleCategory category, Function1 onCategoryChanged, StartMode bookingType, List brands, Function1 onBrandChanged, List models, Function1 onModelChanged, List options, List selectedOptions, Function1 onOptionChanged, Function0 onClear, Function0 onApply, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.category = category;
        this.onCategoryChanged = onCategoryChanged;
        this.bookingType = bookingType;
        this.brands = brands;
        this.onBrandChanged = onBrandChanged;
        this.models = models;
        this.onModelChanged = onModelChanged;
        this.options = options;
        this.selectedOptions = selectedOptions;
        this.onOptionChanged = onOptionChanged;
        this.onClear = onClear;
        this.onApply = onApply;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The second argument of invoke is unboxed but not used; the captured changed and changed1
        // values go to FilterContent instead.
        VehicleFilterComponents.FilterContent(this.modifier, this.category, this.onCategoryChanged, this.bookingType, this.brands, this.onBrandChanged, this.models, this.onModelChanged, this.options, this.selectedOptions, this.onOptionChanged, this.onClear, this.onApply, composer, androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
