/*
 * Stores the arguments for two composables that each take a leading object, two flags and one more
 * object, and replays the chosen one with the Composer supplied to invoke. The first constructor
 * targets RentDetailScreen.planPriceRow with two Strings. The second targets
 * LuckyBoxComposables.renderEntry with an error value and a Function1.
 */
package app.history;

import app.core2.LuckyBoxComposables;

import app.pelvevo.LandalioUiError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda for composables taking a payload, two flags and a second object; the constructor used fixes opCode.
public final class StringComposableLambda implements Function2 {
    public final int opCode;
    public final Object payload;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Despite its name, it holds the second String when built by the first constructor, and holds
     * the Function1 only when built by the second.
     */
    public final Object callback;
    public final int changedFlags;

    /**
     * The second String goes into callback, and planPriceRow later reads it back as its second
     * argument, ahead of the flags.
     */
    public StringComposableLambda(String str, String str2, boolean z, boolean z2, int i) {
        this.opCode = 0;
        this.payload = str;
        this.callback = str2;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.changedFlags = i;
    }

    public StringComposableLambda(LandalioUiError landalioUiError, boolean z, boolean z2, Function1 function1, int i) {
        this.opCode = 1;
        this.payload = landalioUiError;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.callback = function1;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored mask before the a0 call, and both branches get this result.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.opCode) {
            case 0:
                RentDetailScreen.planPriceRow((String) this.payload, (String) this.callback, this.firstFlag, this.secondFlag, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Only opCode 1 reaches here through the constructors; it casts payload and callback
            // back to their error and Function1 types.
            default:
                LuckyBoxComposables.renderEntry((LandalioUiError) this.payload, this.firstFlag, this.secondFlag, (Function1) this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
