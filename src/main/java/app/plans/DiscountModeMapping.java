/*
 * Holds a table from DiscountMode ordinal to a case number, AMOUNT to 1 and PERCENT to 2, for
 * switches over that enum.
 */
package app.plans;

import com.lanvoza.model.domain.DiscountMode;

public abstract class DiscountModeMapping {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$DiscountMode;

    static {
        int[] iArr = new int[DiscountMode.values().length];
        // If a constant is absent at run time, the NoSuchFieldError is swallowed and its slot
        // stays 0, which matches no case.
        try {
            iArr[DiscountMode.AMOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[DiscountMode.PERCENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$lanvoza$model$domain$DiscountMode = iArr;
    }
}
