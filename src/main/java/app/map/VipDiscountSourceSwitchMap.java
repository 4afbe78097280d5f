/*
 * Maps each VipDiscount.Source ordinal to a case number for switch statements: RETURN_SCOOTER to
 * 1, RETURN_DISCOUNT to 2, and every other source to 0. If a constant is absent at run time, the
 * NoSuchFieldError is caught and its slot stays 0.
 */
package app.map;

import com.lanvoza.model.domain.VipDiscount;

public abstract class VipDiscountSourceSwitchMap {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$VipDiscount$Source;

    static {
        int[] map = new int[VipDiscount.Source.values().length];
        try {
            map[VipDiscount.Source.RETURN_SCOOTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[VipDiscount.Source.RETURN_DISCOUNT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$VipDiscount$Source = map;
    }
}
