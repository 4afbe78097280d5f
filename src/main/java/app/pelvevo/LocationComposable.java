/*
 * Composable lambda that re-invokes LandalioScreensKt.PriceSection with three captured doubles and
 * a change-flag word.
 */
package app.pelvevo;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocationComposable implements Function2 {
    public final double $latitude;
    public final double $longitude;
    public final double $radius;
    public final int $changed;

    public LocationComposable(double d, double d2, double d3, int n) {
        this.$latitude = d;
        this.$longitude = d2;
        this.$radius = d3;
        this.$changed = n;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A second argument that is not an Integer fails this cast, even though the value is then
        // replaced.
        return this.invoke((Composer) obj, ((Integer) obj2).intValue());
    }

    private Unit invoke(Composer composer, int n) {
        // The caller's flag is discarded: for $changed = 0, the value passed to a0 is 1.
        n = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.$changed | 1);
        // The three doubles are passed in capture order, and PriceSection receives them by
        // position.
        LandalioScreensKt.PriceSection(this.$latitude, this.$longitude, this.$radius, composer, n);
        return Unit.INSTANCE;
    }
}
