/*
 * Maps the ordinals of two payment types to case numbers 1 and 2; every other payment type stays
 * at 0.
 */
package app.history;

import com.lanvoza.model.domain.UserPaymentType;

public abstract class PaymentTypeSwitchMap {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$UserPaymentType;

    static {
        int[] map = new int[UserPaymentType.values().length];
        // Each entry is guarded separately, so one absent constant leaves only its own slot at 0.
        try {
            map[UserPaymentType.LINE_PAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserPaymentType.PLUS_PAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$UserPaymentType = map;
    }
}
