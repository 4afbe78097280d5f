/*
 * The array is indexed by each Source constant's ordinal: RETURN_SCOOTER holds 1, RETURN_DISCOUNT
 * holds 2, and any other constant 0.
 */
package app.core;

import com.lanvoza.model.domain.VipDiscount;

// Maps VipDiscount.Source ordinals to switch case indices
public abstract class VipDiscountSourceIndex {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$VipDiscount$Source;

    static {
        int[] caseIndices = new int[VipDiscount.Source.values().length];
        // A NoSuchFieldError leaves that slot at 0 instead of failing class initialization.
        try {
            caseIndices[VipDiscount.Source.RETURN_SCOOTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndices[VipDiscount.Source.RETURN_DISCOUNT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$VipDiscount$Source = caseIndices;
    }
}
