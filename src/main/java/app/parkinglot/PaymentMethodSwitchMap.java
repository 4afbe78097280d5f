/*
 * Lookup table from UserPaymentType ordinal to a case number, credit card 1 through PLUS_PAY 5,
 * used to switch on the enum; unlisted constants map to 0.
 */
package app.parkinglot;

import com.lanvoza.model.domain.UserPaymentType;

public abstract class PaymentMethodSwitchMap {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$UserPaymentType;

    static {
        int[] ordinals = new int[UserPaymentType.values().length];
        try {
            // Each assignment is guarded by NoSuchFieldError, so a constant absent at run time
            // leaves its slot 0 rather than failing class initialisation.
            ordinals[UserPaymentType.CREDIT_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UserPaymentType.WALLET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UserPaymentType.LINE_PAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UserPaymentType.APPLE_PAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UserPaymentType.PLUS_PAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$UserPaymentType = ordinals;
    }
}
