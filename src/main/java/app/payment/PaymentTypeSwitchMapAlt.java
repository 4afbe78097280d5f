/*
 * The same kind of ordinal-to-case table as PaymentTypeSwitchMap, but with the first two swapped:
 * credit card is 1 and wallet is 2, while the other three stay at 3 to 5. A constant that is
 * missing at run time or not listed keeps slot 0, which matches no numbered case.
 */
package app.payment;

import com.lanvoza.model.domain.UserPaymentType;

public abstract class PaymentTypeSwitchMapAlt {

    public static final int[] $SwitchMap$com$lanvoza$model$domain$UserPaymentType;

    static {
        int[] mapping = new int[UserPaymentType.values().length];
        try {
            mapping[UserPaymentType.CREDIT_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UserPaymentType.WALLET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UserPaymentType.LINE_PAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UserPaymentType.APPLE_PAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UserPaymentType.PLUS_PAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$UserPaymentType = mapping;
    }
}
