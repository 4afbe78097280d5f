/*
 * Captures an int amount, two flags and a changed mask so that RentDetailScreen.discountedAmount
 * can be called again with a supplied Composer. invoke only unboxes its Integer argument, and it
 * targets the same composable on every call.
 */
package app.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda for RentDetailScreen.discountedAmount.
public final class ComposableFlagsLambda implements Function2 {
    public final int value;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int changedFlags;

    /**
     * The parameter order differs from the field order: the second int is the changed mask, and
     * the two flags come last.
     */
    public ComposableFlagsLambda(int i, int i2, boolean z, boolean z2) {
        this.value = i;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.changedFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The stored mask with bit 0 set is passed to a0 before use; for example, a stored 6
        // becomes 7 before that call.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int i = this.value;
        boolean z = this.firstFlag;
        boolean z2 = this.secondFlag;
        RentDetailScreen.discountedAmount(i, z, z2, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
