/*
 * Holds the arguments of one of two composable calls so the call can be replayed later with a
 * Composer. Which constructor built the object decides the target. invoke takes the Composer and
 * an Integer, and unboxes the Integer only to check it. It then forwards the stored payload, both
 * flags and an adjusted changed mask.
 */
package app.history;

import com.lanvoza.model.domain.TimePlan;

import app.core2.LuckyBoxComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda for composables taking two boolean flags; the constructor used fixes opCode.
public final class BooleanFlagComposableLambda implements Function2 {
    /**
     * 0 when built from a TimePlan, which routes invoke to RentDetailScreen.timePlanRow; 1 when
     * built with a Function0, which routes to LuckyBoxComposables.renderArrow.
     */
    public final int opCode;
    /**
     * Typed as Object because it holds either a TimePlan or a Function0; invoke casts it back
     * according to opCode.
     */
    public final Object payload;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int changedFlags;

    public BooleanFlagComposableLambda(TimePlan timePlan, boolean z, boolean z2, int i) {
        this.opCode = 0;
        this.payload = timePlan;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.changedFlags = i;
    }

    public BooleanFlagComposableLambda(boolean z, boolean z2, Function0 function0, int i) {
        this.opCode = 1;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.payload = function0;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 of the stored mask is set before it goes to a0, and both targets receive that
        // result as their last argument rather than the raw field.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
        switch (this.opCode) {
            case 0:
                RentDetailScreen.timePlanRow((TimePlan) this.payload, this.firstFlag, this.secondFlag, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            // Any opCode other than 0 lands here, which with these constructors means 1.
            default:
                LuckyBoxComposables.renderArrow(this.firstFlag, this.secondFlag, (Function0) this.payload, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
