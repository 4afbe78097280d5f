/*
 * Restarts a selectable-list composable on recomposition. Compose calls invoke with the Composer,
 * and it forwards the captured Modifier, list, selected key and both click callbacks, together
 * with the stored changed mask after setting its lowest bit and normalizing it through
 * updateChangedFlags.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListRenderer implements Function2 {
    public final Modifier $modifier;
    public final List $items;
    /**
     * Carried as a primitive long and passed through unchanged; it is not looked up in $items
     * here.
     */
    public final long $selectedListKey;
    public final Function1 $onLongClick;
    public final Function1 $onItemSelect;
    public final int $$changed;

    public ListRenderer(Modifier modifier, List list, long j9, Function1 function1, Function1 function12, int i) {
        this.$modifier = modifier;
        this.$items = list;
        this.$selectedListKey = j9;
        this.$onLongClick = function1;
        this.$onItemSelect = function12;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        Function1 onLongClick = this.$onLongClick;
        Function1 onItemSelect = this.$onItemSelect;
        ScooterScreens.SelectableList($modifier, $items, this.$selectedListKey, onLongClick, onItemSelect, composer, changed);
        return Unit.INSTANCE;
    }
}
