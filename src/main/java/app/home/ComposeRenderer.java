/*
 * Re-runs one of two indicator composables when Compose restarts a scope. Compose calls it with
 * the Composer as the first argument, and the second argument is ignored. It forwards the captured
 * arguments plus the stored changed mask, after setting that mask's lowest bit and normalizing it
 * through updateChangedFlags. The constructor picks the branch: the Modifier-first constructor
 * sets variant 0 and a page-indicator call, and the Function0-last constructor sets variant 1 and
 * a progress-indicator call.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.util.SimpleScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeRenderer implements Function2 {
    public final int $variant;
    public final int $currentSlide;
    public final int $slidesCount;
    /**
     * Holds a Modifier in variant 0 and a Function0 in variant 1, and invoke casts it to match, so
     * the constructor used decides its type.
     */
    public final Object $slideCount;
    public final int $$changed;

    public ComposeRenderer(int i, int i10, int i11, Function0 function0) {
        this.$variant = 1;
        this.$currentSlide = i;
        this.$slidesCount = i10;
        this.$slideCount = function0;
        this.$$changed = i11;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.$variant;
        Composer composer = (Composer) o;
        switch (variant) {
            case 0:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    int currentSlide = this.$currentSlide;
                    int slidesCount = this.$slidesCount;
                    ScooterScreens.PageIndicator((Modifier) $slideCount, currentSlide, slidesCount, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    SimpleScreens.ProgressIndicator(this.$currentSlide, this.$slidesCount, changed, composer, (Function0) $slideCount);
                    return Unit.INSTANCE;
                }
        }
    }

    public ComposeRenderer(Modifier modifier, int i, int i10, int i11) {
        this.$variant = 0;
        this.$slideCount = modifier;
        this.$currentSlide = i;
        this.$slidesCount = i10;
        this.$$changed = i11;
    }
}
