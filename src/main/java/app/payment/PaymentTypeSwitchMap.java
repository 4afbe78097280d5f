/*
 * Builds a table from UserPaymentType ordinal to a case number: wallet is 1, credit card is 2, and
 * the remaining three listed types are 3 to 5. Each store sits in its own try, so a constant
 * missing at run time just leaves its slot at 0. Unlisted types also stay at 0 and match no
 * numbered case.
 */
package app.payment;

import com.lanvoza.model.domain.UserPaymentType;

public abstract class PaymentTypeSwitchMap {

    public static final int[] $SwitchMap$com$lanvoza$model$domain$UserPaymentType;

    static {
        int[] mapping = new int[UserPaymentType.values().length];
        try {
            mapping[UserPaymentType.WALLET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UserPaymentType.CREDIT_CARD.ordinal()] = 2;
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
