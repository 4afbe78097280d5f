/*
 * Compose content for two text items, chosen by constructor. Id 0 calls
 * VehicleFilterComponents.TitleText with a String, and id 1 calls TimePlanComponents.TagList with
 * a String array. Both keep their text in the value field and pass on changed ORed with 1, along
 * with defaults.
 */
package app.landalio.filter;

import app.core2.TimePlanComponents;
import app.core2.VehicleFilterComponents;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterTextComposable implements Function2 {

    public final int id;

    /**
     * A String for id 0 and a String[] for id 1; invoke casts it by id, so the value and the id
     * must match.
     */
    public final Serializable value;

    public final androidx.compose.ui.Modifier modifier;

    public final int changed;

    public final int defaults;

    /**
     * The parameter order differs from the array constructor: the two ints come first here.
     */
    public FilterTextComposable(int changed, int defaults, androidx.compose.ui.Modifier modifier, String str) {
        this.id = 0;
        this.value = str;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public FilterTextComposable(androidx.compose.ui.Modifier modifier, String[] strArr, int changed, int defaults) {
        this.id = 1;
        this.modifier = modifier;
        this.value = strArr;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // TitleText takes the text before the modifier, while TagList takes it after.
                VehicleFilterComponents.TitleText((String) this.value, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                TimePlanComponents.TagList(this.modifier, (String[]) this.value, composer, androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
