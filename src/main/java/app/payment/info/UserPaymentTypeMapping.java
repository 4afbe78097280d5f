/*
 * Ordinal-to-case table for switching on UserPaymentType, with unlisted constants mapping to 0.
 * Here PLUS_PAY is 4 and APPLE_PAY 5, the reverse of PaymentMethodSwitchMap, so a case number only
 * has meaning against its own table.
 */
package app.payment.info;

import com.lanvoza.model.domain.UserPaymentType;

public abstract class UserPaymentTypeMapping {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$UserPaymentType;

    static {
        int[] ordinals = new int[UserPaymentType.values().length];
        // A NoSuchFieldError leaves that slot 0 instead of failing class initialisation.
        try {
            ordinals[UserPaymentType.CREDIT_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UserPaymentType.WALLET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UserPaymentType.LINE_PAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UserPaymentType.PLUS_PAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UserPaymentType.APPLE_PAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$UserPaymentType = ordinals;
    }
}
