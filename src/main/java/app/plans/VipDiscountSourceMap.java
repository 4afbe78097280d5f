/*
 * Maps each VipDiscount.Source ordinal to a switch case number: RETURN_SCOOTER to 1,
 * RETURN_DISCOUNT to 2, and every other source to 0.
 */
package app.plans;

import com.lanvoza.model.domain.VipDiscount;

public abstract class VipDiscountSourceMap {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$VipDiscount$Source;

    static {
        int[] mapping = new int[VipDiscount.Source.values().length];
        // Catching NoSuchFieldError leaves a missing constant's slot at 0 instead of failing class
        // setup.
        try {
            mapping[VipDiscount.Source.RETURN_SCOOTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VipDiscount.Source.RETURN_DISCOUNT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$VipDiscount$Source = mapping;
    }
}
