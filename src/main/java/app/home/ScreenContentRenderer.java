/*
 * Restarts the home-content composable during recomposition. The constructor captures fourteen
 * arguments and two changed masks. invoke receives the Composer, ignores its second argument and
 * forwards everything in constructor order, so adding a parameter means keeping the constructor,
 * the fields and the call aligned.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentRenderer implements Function2 {
    public final boolean $enabled;
    public final HomeUiState $state;
    public final List $items;
    public final HomeSection $primarySection;
    public final HomeSection $secondarySection;
    public final boolean $expanded;
    public final Function0 $onFirstAction;
    public final Function1 $onFirstSelect;
    public final Function0 $onSecondAction;
    public final Function1 $onSecondSelect;
    public final Function0 $onThirdAction;
    public final Function0 $onFourthAction;
    public final Function0 $onFifthAction;
    public final Function1 $onThirdSelect;
    /**
     * Two masks are carried because each int mask has room for a limited number of parameters; the
     * first covers the leading arguments and the second covers the rest.
     */
    public final int $$changed;
    public final int $$changed1;

    public ScreenContentRenderer(boolean enabled, HomeUiState state, List items, HomeSection primarySection,
            HomeSection secondarySection, boolean expanded, Function0 onFirstAction, Function1 onFirstSelect,
            Function0 onSecondAction, Function1 onSecondSelect, Function0 onThirdAction, Function0 onFourthAction,
            Function0 onFifthAction, Function1 onThirdSelect, int i, int i10) {
        this.$enabled = enabled;
        this.$state = state;
        this.$items = items;
        this.$primarySection = primarySection;
        this.$secondarySection = secondarySection;
        this.$expanded = expanded;
        this.$onFirstAction = onFirstAction;
        this.$onFirstSelect = onFirstSelect;
        this.$onSecondAction = onSecondAction;
        this.$onSecondSelect = onSecondSelect;
        this.$onThirdAction = onThirdAction;
        this.$onFourthAction = onFourthAction;
        this.$onFifthAction = onFifthAction;
        this.$onThirdSelect = onThirdSelect;
        this.$$changed = i;
        this.$$changed1 = i10;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Only the first mask gets bit 0 set before normalization, so a stored 0 becomes
        // updateChangedFlags(1), while the second is normalized from its stored value as is; the
        // force flag lives in the first mask alone.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        Function0 onFifthAction = this.$onFifthAction;
        Function1 onThirdSelect = this.$onThirdSelect;
        // The callbacks are all Function0 or Function1, so swapping two of the same type still
        // compiles and runs but wires the wrong handler.
        ScooterScreens.HomeContent($enabled, $state, this.$items, $primarySection, $secondarySection, $expanded,
                $onFirstAction, $onFirstSelect, $onSecondAction, $onSecondSelect, $onThirdAction, $onFourthAction,
                onFifthAction, onThirdSelect, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
