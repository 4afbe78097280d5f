/*
 * Restarts one of two composables, each of which takes a Modifier, two captured values, a
 * callback-like fourth argument, a Composer and two changed masks. Variant 0 reads $content as a
 * String, $itemsData as a Function2 and $optionList as a ComposableLambda. Any other variant reads
 * a vehicle, a List and a Function1 from the same fields.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.options.SelectOptions;
import app.landalio.redeem.RedeemScreenKt;
import app.runtime.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.lanvoza.model.domain.landalio.LandalioRedeemResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetRenderer implements Function2 {
    public final int $variant;
    public final Modifier $modifier;
    public final Object $content;
    public final Object $itemsData;
    public final SelectOptions $optionList;
    public final int $$changed;
    public final int $$changed1;

    /**
     * The variant is the last of three int arguments, after the two masks, and only the first mask
     * is altered before forwarding.
     */
    public SheetRenderer(Modifier modifier, Object obj, Object obj2, SelectOptions selectOptions, int i, int i10, int i11) {
        $variant = i11;
        $modifier = modifier;
        $content = obj;
        $itemsData = obj2;
        $optionList = selectOptions;
        $$changed = i;
        $$changed1 = i10;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch ($variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    // Sets bit 0 on the first mask, so a stored 0b10 becomes 0b11, before
                    // updateChangedFlags runs; the second mask goes to the target as stored,
                    // without normalization.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ComposableLambda optionList = (ComposableLambda) this.$optionList;
                    int changed1 = $$changed1;
                    ScooterScreens.TitledSection($modifier, (String) $content, (Function2) $itemsData, optionList, composer, changed, changed1);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    Function1 optionList = (Function1) this.$optionList;
                    int changed1 = $$changed1;
                    RedeemScreenKt.VehicleList($modifier, (LandalioRedeemResult.Vehicle) $content, (List) $itemsData, optionList, composer, changed, changed1);
                    return Unit.INSTANCE;
                }
        }
    }
}
